/*
 * Chat SDK helper whose model is a DemoHXSDKModel built on the helper's appContext.
 */
package com.jalnovia.ctc.aid.hx;

/**
 * 应用的聊天SDK帮助类，使用DemoHXSDKModel作为数据模型
 */
public class DemoHXSDKHelper extends HXSDKHelper {

    @Override
    protected HXSDKModel createModel() {
        return new DemoHXSDKModel(appContext);
    }
}

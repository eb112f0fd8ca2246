/*
 * Receives request outcomes: code 1 with parsed data, or -1 with a failure string.
 */
package com.jalnovia.ctc.aid.k12.request;

/**
 *
 * 回调用于主动获取触发事件的结果数据
 *
 */
public abstract class ResultCallback {
    protected abstract void onResult(int resultCode, Object result);
}

package com.jalnovia.ctc.aid.k12.widget;

/**
 * 确认对话框监听器
 */
public interface OnConfirmListener {
    /**
     * 确认事件
     */
    public void onConfirm();
}

/*
 * Two-button confirmation dialog: the caller sets the message text and an OnConfirmListener, and
 * either button closes the dialog once any confirm callback has run.
 */
package com.jalnovia.ctc.aid.k12.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalnovia.ctc.aid.k12.R;

/**
 * 确认对话框
 */
public final class ConfirmDialog extends Dialog implements View.OnClickListener {

    private TextView titleView;
    private TextView messageView;
    private TextView confirmButton;
    private TextView cancelButton;
    private OnConfirmListener listener;

    /**
     * Views come from dialog_confirm, so that layout must hold both button ids and the message id
     * for the listener setup to work.
     */
    public ConfirmDialog(Context context) {
        super(context, R.style.Theme_Dialog_Alert);

        setContentView(R.layout.dialog_confirm);

        titleView = (TextView) findViewById(R.id.dialog_title);
        messageView = (TextView) findViewById(R.id.dialog_message);
        confirmButton = (TextView) findViewById(R.id.dialog_button_confirm);
        cancelButton = (TextView) findViewById(R.id.dialog_button_cancel);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * 设置确定监听器
     * 
     * @param listener 监听器
     */
    public final void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * 设置提示信息
     * 
     * @param msg 提示信息
     */
    public final void setMessage(String msg) {
        messageView.setText(msg);
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
        // 确认
        case R.id.dialog_button_confirm:
            // The listener is optional; with none set, confirm just closes like cancel.
            if (listener != null) {
                listener.onConfirm();
            }
            // Dismissed after onConfirm returns, so the callback runs while the dialog is still on
            // screen.
            dismiss();
            break;
        // 取消
        case R.id.dialog_button_cancel:
            dismiss();
            break;
        }
    }
}

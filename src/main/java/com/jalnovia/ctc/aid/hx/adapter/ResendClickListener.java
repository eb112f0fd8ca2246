/*
 * One instance is attached to each sent row's failure mark on every bind. A tap sets the message
 * back to INPROGRESS, redraws, and hands the message to EMChatManager.sendMessage. On success or
 * error, refresh() redraws again so the row reads the message's status once more.
 */
package com.jalnovia.ctc.aid.hx.adapter;

import android.app.Activity;
import android.view.View;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

/**
 * 点击发送失败的标记：重新发送这条消息，发送的结果在列表里更新。
 */
final class ResendClickListener implements View.OnClickListener {
    private final Activity activity;

    private final EMMessage message;

    private final MessageAdapter adapter;

    ResendClickListener(Activity activity, EMMessage message, MessageAdapter adapter) {
        this.activity = activity;
        this.message = message;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Setting INPROGRESS and redrawing at once makes getView show the progress bar and hide
        // the failure mark before the send completes.
        message.status = EMMessage.Status.INPROGRESS;
        adapter.notifyDataSetChanged();
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Only a redraw. The status the row then shows is whatever the message holds after
                // the SDK callback.
                refresh();
            }

            @Override
            public void onError(int code, String error) {
                refresh();
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * The callback thread is not assumed to be the UI thread, so the adapter notification is
     * posted there.
     */
    private void refresh() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }
}

/*
 * Receives the Easemob login outcome for LoginActivity. An error reports failure to the activity
 * and logs it, and progress is ignored. Success hands group and conversation loading to
 * ChatLoadRunnable on the UI thread.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.util.Log;

import com.easemob.EMCallBack;

final class ChatLoginCallback implements EMCallBack
{

    final LoginActivity activity;

    ChatLoginCallback(final LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onError(final int errorCode, final String errorMsg)
    {
        this.activity.onLoginFailed();
        Log.d("login", "登陆聊天服务器失败！");
    }

    @Override
    public final void onProgress(final int progress, final String msg)
    {
    }

    @Override
    public final void onSuccess()
    {
        activity.runOnUiThread(new ChatLoadRunnable(this));
    }
}

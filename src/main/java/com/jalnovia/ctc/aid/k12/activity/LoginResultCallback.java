/*
 * Finishes the account login request for LoginActivity, and the progress dialog is dismissed in
 * every case. On success it marks App ready, starts the chat-server login with the user's IM id
 * and stored password, opens MainActivity, and closes the login screen. On failure it calls
 * onLoginFailed and shows a long toast.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.app.ProgressDialog;
import android.content.Intent;

import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.request.ResultCallback;
import com.jalnovia.ctc.aid.k12.util.ToastHelper;

final class LoginResultCallback extends ResultCallback
{

    final LoginActivity activity;

    private final ProgressDialog progressDialog;

    LoginResultCallback(final LoginActivity activity, final ProgressDialog progressDialog)
    {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    protected final void onResult(final int code, final Object data)
    {
        progressDialog.dismiss();
        if(code == 1 && data != null)
        {
            App.ready = true;
            activity.loginChatServer(App.getInstance().getUserEntity().getImUuId(), App.getInstance().getPassword());
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
        else
        {
            activity.onLoginFailed();
            ToastHelper.showLongToast("登陆服务器失败!");
        }
    }
}

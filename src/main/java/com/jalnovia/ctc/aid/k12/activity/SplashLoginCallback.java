/*
 * Routes the splash screen on the login result: success marks the app ready, logs into chat and
 * opens MainActivity, while any other outcome opens LoginActivity and shows a long toast.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.app.ProgressDialog;
import android.content.Intent;

import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.request.ResultCallback;
import com.jalnovia.ctc.aid.k12.util.ToastHelper;

final class SplashLoginCallback extends ResultCallback
{
  final SplashActivity activity;
  private final ProgressDialog dialog;

  SplashLoginCallback(SplashActivity activity, ProgressDialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }

  protected final void onResult(int code, Object result)
  {
    // The progress dialog is dismissed first so it closes on both paths.
    this.dialog.dismiss();
    // Success needs code 1 and a non-null result; any other code or a null result falls through to
    // the login screen.
    if ((code == 1) && (result != null))
    {
      App.ready = true;
      SplashActivity.loginChat(this.activity, App.getInstance().getUserEntity().getImUuId(), App.getPassword());
      this.activity.startActivity(new Intent(this.activity, MainActivity.class));
      this.activity.finish();
      return;
    }
    this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
    this.activity.finish();
    ToastHelper.showLongToast("登陆服务器失败!");
  }
}

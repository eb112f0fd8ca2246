/*
 * Callback for the chat server login started from SplashActivity. On success it posts a
 * LoadConversationsTask, built from this callback, onto the activity's UI thread.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.util.Log;

import com.easemob.EMCallBack;

final class SplashChatLoginCallback
  implements EMCallBack
{
  /**
   * LoadConversationsTask reaches the activity through this field, since it is given the callback.
   */
  final SplashActivity activity;

  SplashChatLoginCallback(SplashActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Failure is only logged; nothing else reacts to it here.
   */
  public final void onError(int errorCode, String errorMsg)
  {
    Log.d("login", "登陆聊天服务器失败！");
  }

  public final void onProgress(int progress, String status)
  {
  }

  public final void onSuccess()
  {
    // Loading is handed to the UI thread rather than run on the callback's thread.
    this.activity.runOnUiThread(new LoadConversationsTask(this));
  }
}

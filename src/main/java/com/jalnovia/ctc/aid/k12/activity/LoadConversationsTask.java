/*
 * Runs after a successful chat login: logs a fixed message under tag "login", then loads all
 * groups before loading all conversations.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.util.Log;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

final class LoadConversationsTask
  implements Runnable
{
  final SplashChatLoginCallback callback;

  LoadConversationsTask(SplashChatLoginCallback callback)
  {
    this.callback = callback;
  }

  public final void run()
  {
    Log.d("login", "登陆聊天服务器成功！");
    EMGroupManager.getInstance().loadAllGroups();
    EMChatManager.getInstance().loadAllConversations();
  }
}

/*
 * Runs on the UI thread after a successful chat-server login. It logs the success, then loads
 * every group and conversation through the Easemob group and chat managers.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.util.Log;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

final class ChatLoadRunnable implements Runnable
{

    final ChatLoginCallback callback;

    ChatLoadRunnable(final ChatLoginCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        Log.d("login", "登陆聊天服务器成功！");
        EMGroupManager.getInstance().loadAllGroups();
        EMChatManager.getInstance().loadAllConversations();
    }
}

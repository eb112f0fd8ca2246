/*
 * Handles a new chat message broadcast for the main screen. It fetches the message by its "msgid"
 * extra, consumes the broadcast, and shows a status-bar notification. It then either refreshes the
 * conversation list or marks the chats tab.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

final class MessageReceiver extends BroadcastReceiver
{

    final MainActivity activity;

    MessageReceiver(final MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent)
    {
        String userId = intent.getStringExtra("from");
        String msgId = intent.getStringExtra("msgid");
        final EMMessage emMessage = EMChatManager.getInstance().getMessage(msgId);
        abortBroadcast();// 阻止广播继续传递
        activity.showNotification(emMessage);// 显示通知栏
        int position = activity.tabHost.getCurrentTab();
        // When tab 1 is current, the chats view's conversation list is refreshed if it exists. On
        // any other tab, the "TAB_CHATS" icon is made visible instead.
        if(position == 1)
        {
            if(activity.chatsView.getConversationsView() != null)
            {
                activity.chatsView.getConversationsView().refresh();
            }
        }
        else
        {
            activity.tabIcons.get("TAB_CHATS").setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Handles a message-acknowledgement broadcast for the main screen. It consumes the ordered
 * broadcast, looks up the chat conversation named by the "from" extra, and flags the message named
 * by the "msgid" extra as acknowledged.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

final class AckMessageReceiver extends BroadcastReceiver
{

    final MainActivity activity;

    AckMessageReceiver(final MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent)
    {
        // 阻止广播继续传递
        abortBroadcast();
        String msgId = intent.getStringExtra("msgid");
        String from = intent.getStringExtra("from");
        // If the conversation or the message cannot be found, nothing is marked. The broadcast is
        // still consumed.
        EMConversation conversation = EMChatManager.getInstance().getConversation(from);
        if(conversation != null)
        {
            // 把message设为已读
            EMMessage msg = conversation.getMessage(msgId);
            if(msg != null)
            {
                msg.isAcked = true;
            }
        }
    }
}

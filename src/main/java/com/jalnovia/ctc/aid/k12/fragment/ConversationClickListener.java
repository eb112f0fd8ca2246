/*
 * Opens a chat when a row in the conversations list is tapped. If the conversation's name is the
 * current user's own HX id, a short toast is shown instead.
 */
package com.jalnovia.ctc.aid.k12.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.activity.ChatActivity;
import com.jalnovia.ctc.aid.k12.util.ToastHelper;
import com.easemob.chat.EMConversation;

final class ConversationClickListener implements AdapterView.OnItemClickListener
{
    final ConversationsView owner;
    
    ConversationClickListener(ConversationsView conversationsview)
    {
        super();
        owner = conversationsview;
    }
    
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
            long id)
    {
        // position is offset by the pull-to-refresh header
        EMConversation conversation = owner.conversationAdapter.getConversation(position - 1);
        String uid = conversation.getUserName();
        String hxid = App.getInstance().getHXId();
        // A conversation named after the logged-in user's own HX id is never opened.
        if (uid.equals(hxid))
        {
            ToastHelper.showShortResToast(R.string.can_not_chat_with_yourself);
        }
        else
        {
            Intent intent = new Intent(owner.getActivity(),
                    ChatActivity.class);
            // A group conversation passes chat type 2 and its name as groupId. A single chat
            // passes only userId, so ChatActivity gets no chatType extra in that case.
            if (conversation.isGroup())
            {
                intent.putExtra("chatType", 2);
                intent.putExtra("groupId", uid);
            }
            else
            {
                intent.putExtra("userId", uid);
            }
            owner.startActivity(intent);
        }
    }
}

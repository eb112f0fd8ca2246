/*
 * Orders conversations by the time of their last message, latest first.
 */
package com.jalnovia.ctc.aid.k12.fragment;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

import java.util.Comparator;

final class ConversationComparator implements Comparator<EMConversation>
{
    final ConversationsView owner;
    
    ConversationComparator(ConversationsView conversationsview)
    {
        super();
        owner = conversationsview;
    }
    


    @Override
    public final int compare(EMConversation conv1,EMConversation conv2)
    {
        EMMessage message1 = conv1.getLastMessage();
        EMMessage message2 = conv2.getLastMessage();
        // Example: if conv1's time is 200 and conv2's is 100, message2's time differs and is not
        // greater, so the result is -1 and conv1 sorts first. Equal times give 0.
        return message2.getMsgTime() != message1.getMsgTime() ? message2
                .getMsgTime() <= message1.getMsgTime() ? -1 : 1 : 0;
    }
}

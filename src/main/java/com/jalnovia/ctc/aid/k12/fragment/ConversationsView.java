/*
 * Lists chat conversations from EMChatManager, latest first, in a swipe list with pull-to-refresh
 * turned off, and shows a placeholder when no conversation has messages. The constructor only
 * wires the list. Rows appear once refresh or loadConversations is called, which ContactsTabView
 * does on each page change.
 */
package com.jalnovia.ctc.aid.k12.fragment;

import android.app.Activity;
import android.view.View;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.adapter.ConversationAdapter;
import com.jalnovia.ctc.aid.k12.widget.pullretofreshlistview.PullMode;
import com.jalnovia.ctc.aid.k12.widget.pullretofreshlistview.PullToRefreshSwipeListView;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public final class ConversationsView extends BaseFragmentView
{
    
    private List<EMConversation> conversations;
    
    ConversationAdapter conversationAdapter;
    
    PullToRefreshSwipeListView listView;
    
    private View emptyView;
    
    public ConversationsView(Activity activity)
    {
        super(activity, R.layout.frag_conversation);
        conversations = new ArrayList<EMConversation>();
        conversationAdapter = new ConversationAdapter(conversations);
        listView = (PullToRefreshSwipeListView) findView(R.id.list);
        listView.setAdapter(conversationAdapter);
        listView.setMode(PullMode.DISABLED);
        listView.setOnItemClickListener(new ConversationClickListener(this));
        conversationAdapter.setListener(new ConversationRefreshListener(this));
        emptyView = findView(R.id.empty_view);
        
    }
    
    /**
     * The list is reloaded first, so the empty check sees the fresh count.
     */
    public void refresh()
    {
        loadConversations();
        if (conversations.size() == 0)
        {
            emptyView.setVisibility(View.VISIBLE);
        }
        else
        {
            emptyView.setVisibility(View.GONE);
        }
    }
    
    public void loadConversations()
    {
        // The list the adapter already holds is cleared and refilled, so no new list is handed
        // over and notifyDataSetChanged is enough to redraw.
        conversations.clear();
        Hashtable<String,EMConversation> hashtable;
        ArrayList<EMConversation> arraylist;
        hashtable = EMChatManager.getInstance().getAllConversations();
        arraylist = new ArrayList<EMConversation>();
        EMConversation conversation;
        // only conversations that contain messages, newest first
        for (Iterator<EMConversation> iterator = hashtable.values().iterator(); iterator
                .hasNext();)
        {
            conversation = (EMConversation) iterator.next();
            // Dropping empty conversations here means the comparator only ever sees conversations
            // that have messages.
            if (conversation.getAllMessages().size() != 0)
                arraylist.add(conversation);
        }
        Collections.sort(arraylist, new ConversationComparator(this));
        conversations.addAll(arraylist);
        conversationAdapter.notifyDataSetChanged();
    }
    
}

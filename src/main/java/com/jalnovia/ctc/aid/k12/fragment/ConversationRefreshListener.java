/*
 * Closes the open swipe menu on the conversations list after the adapter reports that a
 * conversation was removed.
 */
package com.jalnovia.ctc.aid.k12.fragment;

import com.jalnovia.ctc.aid.k12.adapter.ConversationRemovedListener;
import com.jalnovia.ctc.aid.k12.widget.SwipeListView;

final class ConversationRefreshListener implements ConversationRemovedListener
{
    final ConversationsView owner;
    
    ConversationRefreshListener(ConversationsView conversationsview)
    {
        super();
        owner = conversationsview;
    }
    
    /**
     * The cast assumes the view inside the pull-to-refresh list is a SwipeListView.
     */
    @Override
    public final void onConversationRemoved()
    {
        ((SwipeListView) owner.listView.getRefreshableView()).closeMenu();
    }
}

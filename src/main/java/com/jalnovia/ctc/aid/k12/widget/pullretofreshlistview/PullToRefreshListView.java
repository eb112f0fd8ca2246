/*
 * Builds the ListView from this view's own XML attributes and adds a setOnRefreshListener overload
 * taking the two-direction PullRefreshListener.
 */
package com.jalnovia.ctc.aid.k12.widget.pullretofreshlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * Pull-to-refresh around a ListView. The list gets one header row of its own, so item positions
 * handed to its listeners start at 1.
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        // The outer view keeps the XML id; a different one keeps their saved states apart.
        listView.setId(android.R.id.list);
        // An empty FrameLayout header with no data object that can't be selected; headers the app
        // adds later come after it.
        listView.addHeaderView(new FrameLayout(context), null, false);
        return listView;
    }

    /** Sets the listener told of a pull down or up. */
    public final void setOnRefreshListener(PullRefreshListener<ListView> listener) {
        // Clearing onRefreshListener matters, because setState calls it in preference to this one.
        pullRefreshListener = listener;
        onRefreshListener = null;
    }
}

/*
 * Built the same way as PullToRefreshListView but around SwipeListView, and with no overload for
 * the two-direction listener; only the base setOnRefreshListener is offered.
 */
package com.jalnovia.ctc.aid.k12.widget.pullretofreshlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jalnovia.ctc.aid.k12.widget.SwipeListView;

/**
 * Pull-to-refresh around a SwipeListView. The XML attributes reach the list too, so the row's
 * sliding view id (right_id) is set on this view. The list gets one header row of its own, so item
 * positions handed to its listeners start at 1.
 */
public class PullToRefreshSwipeListView extends PullToRefreshAdapterViewBase<SwipeListView> {

    public PullToRefreshSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected SwipeListView createRefreshableView(Context context, AttributeSet attrs) {
        // Passing attrs lets SwipeListView read its own attributes from this view's XML element.
        SwipeListView listView = new SwipeListView(context, attrs);
        // The outer view keeps the XML id; a different one keeps their saved states apart.
        listView.setId(android.R.id.list);
        // The same empty, unselectable header row as in PullToRefreshListView.
        listView.addHeaderView(new FrameLayout(context), null, false);
        return listView;
    }
}

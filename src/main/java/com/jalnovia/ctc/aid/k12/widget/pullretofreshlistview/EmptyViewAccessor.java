/*
 * Lets a pull-to-refresh view receive its empty view through one method the implementer defines.
 */
package com.jalnovia.ctc.aid.k12.widget.pullretofreshlistview;

import android.view.View;

/**
 * A refreshable view that takes the empty view itself instead of through
 * AbsListView.setEmptyView.
 */
public interface EmptyViewAccessor {

    void applyEmptyView(View emptyView);
}

package com.jalnovia.ctc.aid.k12.widget.pullretofreshlistview;

import android.view.View;

/**
 * Called when a pull has been released far enough to refresh, with one method per direction.
 */
public interface PullRefreshListener<V extends View> {

    /** A pull down from the start was released. */
    void onPullDownToRefresh();

    /** A pull up from the end was released. */
    void onPullUpToRefresh();
}

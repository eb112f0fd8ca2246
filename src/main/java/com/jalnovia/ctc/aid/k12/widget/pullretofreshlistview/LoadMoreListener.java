package com.jalnovia.ctc.aid.k12.widget.pullretofreshlistview;

/**
 * Marks a listener for the end of a list being reached. PullToRefreshAdapterViewBase only tracks
 * whether the last item is visible while one is set.
 */
public interface LoadMoreListener {
}

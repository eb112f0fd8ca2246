/*
 * PullToRefreshBase calls onRefresh once per refresh, whichever direction was pulled.
 */
package com.jalnovia.ctc.aid.k12.widget.pullretofreshlistview;

import android.view.View;

/**
 * Called when a pull in either direction has been released far enough to refresh.
 */
public interface OnRefreshListener<V extends View> {

    void onRefresh();
}

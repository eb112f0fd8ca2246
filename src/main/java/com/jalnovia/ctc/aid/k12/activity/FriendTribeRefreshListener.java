/*
 * Turns pulls on the tribe list into page loads. Pulling down limits the list to pull-from-start
 * and reloads from "0". Pulling up limits it to pull-from-end and loads the messages after the
 * circle id of the last listed one.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.widget.ListView;

import com.jalnovia.ctc.aid.k12.widget.pullretofreshlistview.PullMode;
import com.jalnovia.ctc.aid.k12.widget.pullretofreshlistview.PullRefreshListener;

final class FriendTribeRefreshListener implements PullRefreshListener<ListView> {

    final FriendTribeHomeActivity activity;

    FriendTribeRefreshListener(FriendTribeHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh() {
        activity.listView.setMode(PullMode.PULL_FROM_START);
        activity.loadTribeMessages("0");
    }

    @Override
    public final void onPullUpToRefresh() {
        activity.listView.setMode(PullMode.PULL_FROM_END);
        int count = activity.adapter.getCount();

        // With an empty list, a pull-up sends no request.
        if (count > 0) {
            String lastId = activity.adapter.getMessageAt(count - 1).getCircleId();
            activity.loadTribeMessages(lastId);
        }
    }
}

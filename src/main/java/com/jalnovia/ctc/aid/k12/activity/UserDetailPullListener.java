/*
 * Turns pulls on the album list into loads. Pulling down limits the list to pull-from-start and
 * reloads from the activity's startId with refresh true. Pulling up limits it to pull-from-end and
 * loads after the last listed message's album id with refresh false.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.widget.ListView;

import com.jalnovia.ctc.aid.k12.widget.pullretofreshlistview.PullMode;
import com.jalnovia.ctc.aid.k12.widget.pullretofreshlistview.PullRefreshListener;

final class UserDetailPullListener implements PullRefreshListener<ListView> {

    final FdTbUserDetailActivity activity;

    UserDetailPullListener(FdTbUserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh() {
        activity.listView.setMode(PullMode.PULL_FROM_START);
        activity.loadData(activity.startId, true);
    }

    @Override
    public final void onPullUpToRefresh() {
        activity.listView.setMode(PullMode.PULL_FROM_END);
        // 判断是否有数据
        if (activity.adapter.getCount() > 0) {
            String lastId = activity.adapter.getAlbumMessage(activity.adapter.getCount() - 1)
                    .getAlbumId();
            activity.loadData(lastId, false);
        }
    }
}

/*
 * Applies a page of album messages to FdTbUserDetailActivity. The refresh is ended on every
 * outcome. On success with refresh set, the page replaces the list; otherwise it is appended. A
 * failure or a null result shows a toast. Both pull directions are re-enabled once the adapter
 * holds any message.
 */
package com.jalnovia.ctc.aid.k12.activity;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.entity.AlbumMessage;
import com.jalnovia.ctc.aid.k12.request.ResultCallback;
import com.jalnovia.ctc.aid.k12.util.ToastHelper;
import com.jalnovia.ctc.aid.k12.widget.pullretofreshlistview.PullMode;

import java.util.List;

final class UserDetailLoadCallback extends ResultCallback {

    final FdTbUserDetailActivity activity;
    private final boolean refresh;

    UserDetailLoadCallback(FdTbUserDetailActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    protected final void onResult(int resultCode, Object result) {
        activity.listView.onRefreshComplete();

        if (1 == resultCode && null != result) {
            List<AlbumMessage> messages = (List<AlbumMessage>) result;
            if (refresh) {
                if (activity.albumMessage != null) {
                    // The activity's albumMessage, when set, is inserted at index 0 of the
                    // returned list itself, ahead of the loaded page.
                    messages.add(0, activity.albumMessage);
                }
                activity.adapter.setMessages(messages);
            } else {
                activity.adapter.appendMessages(messages);
            }
        } else {
            ToastHelper.showShortResToast(R.string.tip_load_failed);
        }

        if (activity.adapter.getCount() > 0) {
            activity.listView.setMode(PullMode.BOTH);
        }
    }
}

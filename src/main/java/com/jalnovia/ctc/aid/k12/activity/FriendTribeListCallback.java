/*
 * Applies a page of tribe messages to FriendTribeHomeActivity. On every outcome it first dismisses
 * the progress dialog and ends the refresh. With code 1, a lastId of "0" replaces the adapter's
 * messages and any other id appends to them. This matches the pull-down and pull-up requests from
 * FriendTribeRefreshListener.
 */
package com.jalnovia.ctc.aid.k12.activity;

import com.jalnovia.ctc.aid.k12.entity.CircleMessage;
import com.jalnovia.ctc.aid.k12.request.ResultCallback;
import com.jalnovia.ctc.aid.k12.widget.pullretofreshlistview.PullMode;

import java.util.ArrayList;

final class FriendTribeListCallback extends ResultCallback {

    final FriendTribeHomeActivity activity;
    private final String lastId;

    FriendTribeListCallback(FriendTribeHomeActivity activity, String lastId) {
        this.activity = activity;
        this.lastId = lastId;
    }

    @Override
    protected final void onResult(int resultCode, Object result) {
        if (null != activity.progressDialog && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

        activity.listView.onRefreshComplete();

        if (1 == resultCode) {
            ArrayList<CircleMessage> messages = (ArrayList<CircleMessage>) result;
            if (lastId.equals("0")) {
                activity.adapter.setMessages(messages);
            } else {
                activity.adapter.appendMessages(messages);
            }
        }

        // Once any message is listed, both pull directions are enabled again, undoing the one-way
        // mode the refresh listener set.
        if (activity.adapter.getCount() > 0) {
            activity.listView.setMode(PullMode.BOTH);
        }
    }
}

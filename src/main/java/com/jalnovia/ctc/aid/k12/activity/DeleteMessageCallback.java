/*
 * Removes a circle message from FriendTribeHomeActivity's adapter once the server returns code 1
 * for its deletion. Any other code shows a delete-failed toast and leaves the list as it is. A
 * null result still counts as success here.
 */
package com.jalnovia.ctc.aid.k12.activity;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.entity.CircleMessage;
import com.jalnovia.ctc.aid.k12.request.ResultCallback;
import com.jalnovia.ctc.aid.k12.util.ToastHelper;

final class DeleteMessageCallback extends ResultCallback {

    final FriendTribeHomeActivity activity;
    private final CircleMessage message;

    DeleteMessageCallback(FriendTribeHomeActivity activity, CircleMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    protected final void onResult(int resultCode, Object result) {
        if (1 != resultCode) {
            ToastHelper.showShortResToast(R.string.tip_delete_failed);
            return;
        }

        activity.adapter.removeMessage(message);
    }

}

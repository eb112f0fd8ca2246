/*
 * Handles the server reply to posting a new circle message on FriendTribeHomeActivity. It closes
 * the activity's sending dialog if it is showing. On result code 1 with a non-null result it puts
 * the returned CircleMessage at the top of the adapter; otherwise it shows a failure toast.
 */
package com.jalnovia.ctc.aid.k12.activity;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.entity.CircleMessage;
import com.jalnovia.ctc.aid.k12.request.ResultCallback;
import com.jalnovia.ctc.aid.k12.util.ToastHelper;

final class AddMessageCallback extends ResultCallback {

    final FriendTribeHomeActivity activity;

    AddMessageCallback(FriendTribeHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onResult(int resultCode, Object result) {
        if (activity.sendingDialog != null && activity.sendingDialog.isShowing()) {
            activity.sendingDialog.dismiss();
        }

        if (1 == resultCode && result != null) {
            activity.adapter.addMessageFirst((CircleMessage) result);
        } else {
            ToastHelper.showShortResToast(R.string.tip_failed);
        }
    }
}

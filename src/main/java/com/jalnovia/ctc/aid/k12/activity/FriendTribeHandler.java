package com.jalnovia.ctc.aid.k12.activity;

import android.os.Handler;

final class FriendTribeHandler extends Handler {

    final FriendTribeHomeActivity activity;

    FriendTribeHandler(FriendTribeHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(android.os.Message msg) {
        super.handleMessage(msg);

        // arg1 is progress and arg2 is the total. setProgressText takes them in the other order,
        // total first. Updates are dropped when the dialog is not showing.
        int progress = msg.arg1;
        int total = msg.arg2;
        if (null != activity.sendingDialog && activity.sendingDialog.isShowing()) {
            activity.sendingDialog.setProgressText(total, progress);
        }
    }
}

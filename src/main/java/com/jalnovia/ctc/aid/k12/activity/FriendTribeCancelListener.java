/*
 * Cancel listener for a FriendTribeHomeActivity dialog. Its onCancel does nothing, so cancelling
 * runs no activity code.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.content.DialogInterface;

final class FriendTribeCancelListener implements DialogInterface.OnCancelListener {

    final FriendTribeHomeActivity activity;

    FriendTribeCancelListener(FriendTribeHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {

    }
}

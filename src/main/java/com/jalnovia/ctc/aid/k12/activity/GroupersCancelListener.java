/*
 * When the GroupersActivity dialog is cancelled, this cancels the activity's loader and then calls
 * its onLoadCanceled. If no loader is set, nothing happens.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.content.DialogInterface;

final class GroupersCancelListener implements DialogInterface.OnCancelListener {

    final GroupersActivity activity;

    GroupersCancelListener(GroupersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (activity.loader != null) {
            activity.loader.cancel();
            activity.onLoadCanceled();
        }
    }
}

/*
 * Click handler for FriendTribeHomeActivity views. It dispatches on view id, and only
 * send_publish_iv does anything: it calls the activity's publishMessage.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.view.View;

import com.jalnovia.ctc.aid.k12.R;

final class FriendTribeClickListener implements View.OnClickListener {

    final FriendTribeHomeActivity activity;

    FriendTribeClickListener(FriendTribeHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_publish_iv:
                activity.publishMessage();
                break;
        }
    }
}

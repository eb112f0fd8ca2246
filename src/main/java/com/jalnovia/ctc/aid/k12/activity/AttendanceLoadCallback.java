/*
 * Applies the result of an attendance list request to AttendanceActivity. It first ends the
 * pull-to-refresh. On failure it updates the empty view and shows a toast. On the result "F5000"
 * it runs SessionHelper.ensureLogin with a LoginStepListener. Otherwise it replaces the activity's
 * messages with the returned list and redraws.
 */
package com.jalnovia.ctc.aid.k12.activity;

import java.util.ArrayList;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.request.ResultCallback;
import com.jalnovia.ctc.aid.k12.request.SessionHelper;
import com.jalnovia.ctc.aid.k12.util.ToastHelper;

final class AttendanceLoadCallback extends ResultCallback {

    final AttendanceActivity activity;

    AttendanceLoadCallback(AttendanceActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onResult(int resultCode, Object result) {
        activity.listView.onRefreshComplete();

        if (resultCode != 1 || result == null) {
            activity.updateEmptyView();
            ToastHelper.showShortResToast(R.string.tip_request_failed);
            return;
        }

        if ("F5000".equals(result)) {
            SessionHelper.ensureLogin(activity, new LoginStepListener(this));
            return;
        }

        // Clearing before addAll makes a reload replace the old entries rather than add to them.
        activity.messages.clear();
        activity.messages.addAll((ArrayList) result);
        activity.updateEmptyView();
        activity.adapter.notifyDataSetChanged();
    }
}

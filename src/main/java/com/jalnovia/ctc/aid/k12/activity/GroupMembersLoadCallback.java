/*
 * Fills GroupersActivity's member list from a group-members request. The progress dialog passed in
 * is dismissed on every outcome. A code other than 1 or a null result shows a failure toast and
 * keeps the old members. Success replaces the list and redraws it.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.app.ProgressDialog;

import com.jalnovia.ctc.aid.k12.request.ResultCallback;
import com.jalnovia.ctc.aid.k12.util.ToastHelper;

import java.util.Collection;

final class GroupMembersLoadCallback extends ResultCallback {

    final GroupersActivity activity;
    private final ProgressDialog progressDialog;

    GroupMembersLoadCallback(GroupersActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    protected final void onResult(int resultCode, Object result) {
        progressDialog.dismiss();

        if (1 != resultCode || null == result) {
            ToastHelper.showShortToast("获取群成员失败");
            return;
        }

        activity.members.clear();
        activity.members.addAll((Collection) result);
        activity.adapter.notifyDataSetChanged();
    }
}

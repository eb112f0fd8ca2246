/*
 * Opens PersonalActivity for the group member tapped in GroupersActivity. It passes the Friend's
 * account id, account type, IM id and portrait name as the extras "ID", "T", "IM" and "HD", plus
 * "F" fixed to "1". The click position is used directly as the adapter index.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.ctc.aid.k12.entity.Friend;

final class GroupMemberClickListener implements AdapterView.OnItemClickListener {

    final GroupersActivity activity;

    GroupMemberClickListener(GroupersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Friend friend = (Friend) activity.adapter.getItem(position);
        Intent intent = new Intent(activity, PersonalActivity.class);
        intent.putExtra("ID", friend.getAccId());
        intent.putExtra("T", friend.getAccType());
        intent.putExtra("IM", friend.getImUuId());
        intent.putExtra("F", "1");
        intent.putExtra("HD", friend.getPortraitName());
        activity.startActivity(intent);
    }
}

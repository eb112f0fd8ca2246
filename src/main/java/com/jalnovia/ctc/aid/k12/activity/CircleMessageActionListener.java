/*
 * Routes taps on a circle message in FriendTribeHomeActivity's list. The action button opens a
 * comment popup anchored on the tapped view. A message tap shows the message's detail. An image
 * tap opens FdImgDetailActivity at the tapped index. Delete first asks through the activity's
 * shared ConfirmDialog.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.content.Intent;
import android.view.View;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.adapter.MessageActionListener;
import com.jalnovia.ctc.aid.k12.entity.CircleMessage;
import com.jalnovia.ctc.aid.k12.widget.CommentDialog;
import com.jalnovia.ctc.aid.k12.widget.ConfirmDialog;

final class CircleMessageActionListener implements MessageActionListener {

    final FriendTribeHomeActivity activity;

    CircleMessageActionListener(FriendTribeHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActionClick(View view, CircleMessage message) {
        // A new popup is built on each tap so its anchor is the view just tapped.
        CommentDialog popupMenu = new CommentPopupMenu(this, activity, view);
        popupMenu.setMessage(message);

        popupMenu.show();
    }

    @Override
    public final void onMessageClick(CircleMessage message) {
        activity.showMessageDetail(message);
    }

    @Override
    public final void onImageClick(CircleMessage message, int index) {
        Intent intent = new Intent();
        // The extras carry the circle label text under "f", the message under "q" and the image
        // index under "c".
        intent.putExtra("f", activity.getString(R.string.circle));
        intent.putExtra("q", message);
        intent.putExtra("c", index);
        intent.setClass(activity.getApplicationContext(), FdImgDetailActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public final void onMessageDelete(CircleMessage message) {
        // The confirm dialog is created once and kept on the activity, so later deletes reuse it
        // with a listener for the message tapped now.
        if (activity.confirmDialog == null) {
            activity.confirmDialog = new ConfirmDialog(activity);
            activity.confirmDialog.setMessage("确定删除圈子吗?");
        }
        activity.confirmDialog.setOnConfirmListener(new DeleteConfirmListener(this, message));

        activity.confirmDialog.show();
    }
}

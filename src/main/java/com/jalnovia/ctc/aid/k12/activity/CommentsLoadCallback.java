/*
 * Merges one page of comments into a CircleMessage. The requesting flag is cleared first, on every
 * outcome. A lastId of "0" means the first page, which replaces the comment list; any other id
 * appends to it. An empty page, or one shorter than 20, marks that no older comments remain.
 */
package com.jalnovia.ctc.aid.k12.activity;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.entity.CircleMessage;
import com.jalnovia.ctc.aid.k12.entity.CircleMsgComment;
import com.jalnovia.ctc.aid.k12.request.ResultCallback;
import com.jalnovia.ctc.aid.k12.util.ToastHelper;

import java.util.ArrayList;

final class CommentsLoadCallback extends ResultCallback {

    final FriendTribeHomeActivity activity;
    private final CircleMessage message;
    private final String lastId;

    CommentsLoadCallback(FriendTribeHomeActivity activity, CircleMessage message, String lastId) {
        this.activity = activity;
        this.message = message;
        this.lastId = lastId;
    }

    @Override
    protected final void onResult(int resultCode, Object result) {
        message.setRequestingComments(false);

        if (resultCode != 1) {
            ToastHelper.showShortResToast(R.string.tip_load_failed);
            return;
        }

        ArrayList<CircleMsgComment> comments = (ArrayList<CircleMsgComment>) result;

        if (comments == null || comments.size() == 0) {
            ToastHelper.showShortResToast(R.string.tip_no_data);
            message.setHasOlderCommnets(false);
            activity.adapter.notifyDataSetChanged();
            return;
        }

        // If the message has no list yet, the page replaces it even when lastId is not "0".
        if (false == lastId.equals("0") && null != message.getCommentList()) {
            message.getCommentList().addAll(comments);
        } else {
            message.setCommentList(comments);
        }

        // For example, a page of 12 clears the flag, while a page of exactly 20 leaves it set.
        if (null != comments && comments.size() < 20) {
            message.setHasOlderCommnets(false);
        }

        activity.adapter.notifyDataSetChanged();
    }
}

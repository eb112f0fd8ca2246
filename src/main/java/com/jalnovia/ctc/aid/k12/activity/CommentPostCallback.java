/*
 * Turns the server's reply to a posted comment into a CircleMsgComment and adds it to the given
 * message through the activity's adapter. A code other than 1 or a null result only shows a
 * failure toast. The comment text and the sender and receiver ids come from the returned
 * ConfirmCircleMsgComment. The time is the device's current time.
 */
package com.jalnovia.ctc.aid.k12.activity;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.entity.CircleMessage;
import com.jalnovia.ctc.aid.k12.entity.CircleMsgComment;
import com.jalnovia.ctc.aid.k12.entity.ConfirmCircleMsgComment;
import com.jalnovia.ctc.aid.k12.request.ResultCallback;
import com.jalnovia.ctc.aid.k12.util.ToastHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class CommentPostCallback extends ResultCallback {

    final FriendTribeHomeActivity activity;
    private final CircleMessage message;

    CommentPostCallback(FriendTribeHomeActivity activity, CircleMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    protected final void onResult(int resultCode, Object result) {
        if (resultCode != 1 || result == null) {
            ToastHelper.showShortResToast(R.string.tip_failed);
            return;
        }

        ConfirmCircleMsgComment data = (ConfirmCircleMsgComment) result;

        CircleMsgComment comment = new CircleMsgComment();
        comment.setComment(data.getComment());
        comment.setReceiverId(data.getReceiverId());
        comment.setSenderId(data.getSenderId());

        // The 24-hour HH pattern writes 2 PM as 14:00:00.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String dateTime = format.format(new Date());

        comment.setDateTime(dateTime);

        activity.adapter.addComment(comment, message);
    }
}

/*
 * Posts a comment on a circle post as a JSON body built from a ConfirmCircleMsgComment. The
 * comment object stays in a field from sendComment until parseResponse. On success, that same
 * object is handed back instead of anything read from the reply.
 */
package com.jalnovia.ctc.aid.k12.request;

import android.util.Log;

import com.jalnovia.ctc.aid.http.HttpRequestTask;
import com.jalnovia.ctc.aid.k12.entity.ConfirmCircleMsgComment;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

public class CommentRequest extends HttpRequestTask  {

    private static final String TAG = CommentRequest.class.getSimpleName();

    /**
     * Written by sendComment and read by parseResponse. Sending a second comment on the same
     * instance replaces it.
     */
    private ConfirmCircleMsgComment comment;

    public CommentRequest() {
        enable();
    }

    public final void sendComment(String circleId, String senderId, String receiverId, String comment, final ResultCallback callback) {

        this.comment = new ConfirmCircleMsgComment();
        this.comment.setCircleId(circleId);
        this.comment.setSenderId(senderId);
        this.comment.setComment(comment);

        // With no receiver, the field keeps its default value. Gson leaves a field out of the body
        // when its value is null.
        if (receiverId != null) {
            this.comment.setReceiverId(receiverId);
        }

        setJsonBody(new GsonBuilder().create().toJson(this.comment));
        setUrl("http://" + HttpRequestTask.SERVER_HOST + ":80/Kindergarten/app/postComment");
        setListener(new CommentCallback(callback));
        start();
    }

    @Override
    protected final Object parseResponse(String data) {
        Log.d(TAG, "dealWithDataAfterResponse -- " + data);
        ConfirmCircleMsgComment circleComment = null;

        try {
            JSONObject obj = new JSONObject(data);
            String rec = obj.getString("rec");
            // Any rec other than FAL returns the stored comment. FAL, or a body that does not
            // parse, returns null.
            if (rec.equals("FAL")) {
                // failed
            } else {
                // success
                circleComment = this.comment;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return circleComment;
    }

}

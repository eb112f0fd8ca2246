/*
 * Fetches comments for one circle post. getCommentList sends circleId, originIndex and amount to
 * getCommentList and starts the task with a CommentResponseAdapter around the callback.
 * parseResponse decodes the list field into an ArrayList with Gson, returning null when rec is FAL
 * or parsing fails.
 */
package com.jalnovia.ctc.aid.k12.request;

import android.util.Log;

import com.jalnovia.ctc.aid.http.HttpRequestTask;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取评论列表
 */
public class CommentListRequest extends HttpRequestTask {
    private static final String TAG = CommentListRequest.class.getSimpleName();

    public CommentListRequest() {
        enable();
    }

    public final void getCommentList(final String circleId, final String originIndex, final String amount, final ResultCallback callback) {

        Map<String, String> params = new HashMap<>();

        params.put("circleId", circleId);
        params.put("originIndex", originIndex);
        params.put("amount", amount);

        // Params, URL and listener are set before start() so the started request carries them.
        setParams(params);
        setUrl("http://" + HttpRequestTask.SERVER_HOST + ":80/Kindergarten/app/getCommentList");
        setListener(new CommentResponseAdapter(callback));
        start();
    }

    @Override
    protected Object parseResponse(String response) {
        Log.d(TAG, "dealWithDataAfterResponse -- " + response);

        Gson gson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing rec or list makes org.json throw, and the catch returns null.
            String rsp = jsonObject.getString("rec");
            if (rsp.equals("FAL")) {
                return null;
            } else {
                String jsonList = jsonObject.get("list").toString();
                if (jsonList == null)   return null;
                // The list is raw-typed here. Its element type is whatever CircleCommentListType's
                // getType() reports to Gson.
                ArrayList clist = gson.fromJson(jsonList, new CircleCommentListType().getType());
                if (clist != null) {
                    return clist;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}

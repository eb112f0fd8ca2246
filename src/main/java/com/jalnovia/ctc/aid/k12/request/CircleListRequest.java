/*
 * Fetches a page of a class's circle posts. getCircleList sends classId, circleID, getAmount and
 * commentAmount to getCircleList. parseResponse decodes the list of CircleMessage and records the
 * first item's circle id in the App singleton.
 */
package com.jalnovia.ctc.aid.k12.request;

import android.util.Log;

import com.jalnovia.ctc.aid.http.HttpRequestTask;
import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.entity.CircleMessage;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 向服务器获取小朋友圈列表信息
 */
public class CircleListRequest extends HttpRequestTask {
    private static final String TAG = CircleListRequest.class.getSimpleName();

    public CircleListRequest() {
        enable();
    }

    public final void getCircleList(final String classId, final String circleID, final String getAmount, final String commentAmount, final ResultCallback callback) {

        Map<String, String> params = new HashMap<>();

        // Unlike the album and attendance requests, the class id goes out under the key classId,
        // not accId.
        params.put("classId", classId);
        params.put("circleID", circleID);
        params.put("getAmount", getAmount);
        params.put("commentAmount", commentAmount);

        // Params, URL and listener are set before start() so the started request carries them.
        setParams(params);
        setUrl("http://" + HttpRequestTask.SERVER_HOST + ":80/Kindergarten/app/getCircleList");
        setListener(new CircleListListener(callback));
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
                ArrayList<CircleMessage> clist = gson.fromJson(jsonList, new CircleListTypeToken().getType());
                if (clist != null) {
                    // 记录列表首项的分享id
                    if (clist.size() > 0) {
                        // Only a non-empty list updates the stored id, so an empty page keeps the
                        // previous value. The id kept is whichever post the server sent first.
                        App.getInstance().setLastCid(clist.get(0).getCircleId());
                    }

                    return clist;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}

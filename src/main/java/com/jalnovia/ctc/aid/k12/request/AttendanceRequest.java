/*
 * Fetches the attendance list for a class. getAttendanceList sends accId and dateType to
 * getAttendanceList and starts the task with an AttendanceListener. parseResponse decodes the list
 * field into an ArrayList of AttendanceMsg, returning null when rec is FAL or parsing fails.
 */
package com.jalnovia.ctc.aid.k12.request;

import android.util.Log;

import com.jalnovia.ctc.aid.http.HttpRequestTask;
import com.jalnovia.ctc.aid.k12.entity.AttendanceMsg;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取签到列表
 */
public class AttendanceRequest extends HttpRequestTask {
    private static final String TAG = AttendanceRequest.class.getSimpleName();

    public AttendanceRequest() {
        enable();
    }

    public final void getAttendanceList(final String classId, final String dateType, final ResultCallback callback) {

        Map<String, String> params = new HashMap<>();

        params.put("accId", classId);
        params.put("dateType", dateType);

        // Params, URL and listener are set before start() so the started request carries them.
        setParams(params);
        setUrl("http://" + HttpRequestTask.SERVER_HOST + ":80/Kindergarten/app/getAttendanceList");
        setListener(new AttendanceListener(callback));
        start();
    }

    @Override
    protected Object parseResponse(String response) {
        Log.d(TAG, "dealWithDataAfterResponse -- " + response);

        Gson gson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // rec is checked first: FAL returns null without reading list, and a missing key
            // throws into the catch.
            String rsp = jsonObject.getString("rec");
            if (rsp.equals("FAL")) {
                return null;
            } else {
                String jsonList = jsonObject.get("list").toString();
                if (jsonList == null)   return null;
                // The type token gives Gson the element type AttendanceMsg, which erasure would
                // otherwise hide.
                ArrayList<AttendanceMsg> alist = gson.fromJson(jsonList, new AttendanceTypeToken().getType());
                if (alist != null) {
                    return alist;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}

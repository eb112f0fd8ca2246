/*
 * Asks the server to delete a circle post. It sends the post's id together with the current class
 * id read from the app singleton. parseResponse reduces the reply to a marker: an empty string
 * when rec is anything other than FAL, and null on FAL or on a body that is not JSON.
 */
package com.jalnovia.ctc.aid.k12.request;

import android.util.Log;

import com.jalnovia.ctc.aid.http.HttpRequestTask;
import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.entity.CircleMessage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CircleDeleteRequest extends HttpRequestTask {

    private static final String TAG = CircleDeleteRequest.class.getSimpleName();

    public CircleDeleteRequest() {
        enable();
    }

    /**
     * circle must be non-null, because its getCircleId() value is sent as the circleID parameter.
     */
    public final void deleteCircle(CircleMessage circle, final ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("circleID", circle.getCircleId());
        // 获取当前班级id
        params.put("classId", App.getInstance().getClassId());
        setParams(params);
        setUrl("http://" + HttpRequestTask.SERVER_HOST + ":80/Kindergarten/app/delCircle");
        setListener(new CircleDeleteCallback(callback));
        start();
    }

    @Override
    protected final Object parseResponse(String data) {
        Log.d(TAG, "dealWithDataAfterResponse -- " + data);
        String result = null;

        try {
            JSONObject obj = new JSONObject(data);
            String rec = obj.getString("rec");
            // Success is marked by an empty string, not a payload. Callers should test the result
            // against null rather than for emptiness.
            if (rec.equals("FAL")) {
                // failed
            } else {
                // success
                result = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

}

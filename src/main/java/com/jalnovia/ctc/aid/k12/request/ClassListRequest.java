/*
 * Loads the classes visible to an account within a school and parses them into ClassesForNotice
 * objects. requestClasses fills in the parameters, the URL and a ClassListCallback, then starts
 * the task. parseResponse first checks the rec status, then reads the list field and hands it to
 * Gson.
 */
package com.jalnovia.ctc.aid.k12.request;

import android.util.Log;

import com.jalnovia.ctc.aid.http.HttpRequestTask;
import com.jalnovia.ctc.aid.k12.entity.ClassesForNotice;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassListRequest extends HttpRequestTask {

    private static final String TAG = ClassListRequest.class.getSimpleName();

    public static ArrayList<ClassesForNotice> classes = new ArrayList<>();

    public ClassListRequest() {
        enable();
    }

    public final void requestClasses(String accId, String schoolId, final ResultCallback callback) {

        Map<String, String> params = new HashMap<>();
        params.put("schoolId", schoolId);
        params.put("accId", accId);
        setParams(params);
        setUrl("http://" + HttpRequestTask.SERVER_HOST + ":80/Kindergarten/app/getClassList");
        setListener(new ClassListCallback(callback));
        start();
    }

    @Override
    protected final Object parseResponse(String data) {

        Log.d(TAG, "dealWithDataAfterResponse -- " + data);
        Gson gson = new Gson();
        JSONObject json = null;
        try {
            json = new JSONObject(data);
            String rec = json.getString("rec");
            // A FAL status and a body that is not JSON both end the parse with null.
            if (rec.equals("FAL")) {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }


        try {
            // get() returns the list value whatever its JSON type, and toString() turns it back
            // into text for Gson. A missing list key throws and is caught below.
            String classesJson = json.get("list").toString();
            if (classesJson != null) {
                ArrayList<ClassesForNotice> classes = gson.fromJson(classesJson, new ClassListType().getType());
                // An empty list is returned as null, exactly like a failure. Callers therefore
                // cannot tell "no classes" apart from an error.
                if (classes != null && classes.size() != 0) {
                    return classes;
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return null;
    }
}

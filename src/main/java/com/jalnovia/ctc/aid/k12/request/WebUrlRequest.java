/*
 * Fetches the front-page web URL settings for an account, a class and a school, and stores the
 * parsed WebUrl in the app singleton. Unlike the other requests, the whole body is mapped straight
 * onto WebUrl with no rec status check.
 */
package com.jalnovia.ctc.aid.k12.request;

import android.util.Log;

import com.jalnovia.ctc.aid.http.HttpRequestTask;
import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.entity.WebUrl;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class WebUrlRequest extends HttpRequestTask {

    private static final String TAG = WebUrlRequest.class.getSimpleName();

    private String accId;
    private String classId;
    private String schoolId;

    public WebUrlRequest() {
        enable();
    }

    public final void fetchWebUrl(String accId, String classId, String schoolId, final ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The ids are kept in fields as well as sent as parameters.
        this.accId = accId;
        this.classId = classId;
        this.schoolId = schoolId;

        params.put("accId", accId);
        params.put("classId", classId);
        params.put("schoolId", schoolId);
        setParams(params);
        setUrl("http://" + HttpRequestTask.SERVER_HOST + ":80/Kindergarten/app/getFrontpageWebURL");
        setListener(new WebUrlCallback(callback));
        start();
    }

    @Override
    protected final Object parseResponse(String data) {
        Log.d(TAG, "dealWithDataAfterResponse -- " + data);
        Gson gson = new Gson();
        WebUrl webUrl = null;

        try {
            // The entire reply, including any status fields, is parsed as a WebUrl.
            webUrl = gson.fromJson(data, WebUrl.class);

            // This runs only if fromJson did not throw. A malformed body skips the update, and the
            // method returns null.
            App.getInstance().setWebUrl(webUrl);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return webUrl;
    }
}

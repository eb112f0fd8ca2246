/*
 * Fetches the front-page banners for a school and parses the reply into a list of Banner objects.
 * fetchBanners sets the form parameters, the URL and a BannerCallback listener, then calls
 * start(). All three must be set before start() or the task runs without them. parseResponse
 * checks the rec status, reads the list field with Gson, and on success refills the app-wide
 * banner list.
 */
package com.jalnovia.ctc.aid.k12.request;

import android.util.Log;

import com.jalnovia.ctc.aid.http.HttpRequestTask;
import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.entity.Banner;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BannerRequest extends HttpRequestTask {

    private static final String TAG = BannerRequest.class.getSimpleName();
    private String schoolId;

    public BannerRequest() {
        enable();
    }

    public final void fetchBanners(String schoolId, final ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        this.schoolId = schoolId;
        params.put("schoolId", schoolId);
        setParams(params);
        setUrl("http://" + HttpRequestTask.SERVER_HOST + ":80/Kindergarten/app/getFrontpageBanner");
        setListener(new BannerCallback(callback));
        start();
    }

    @Override
    protected final Object parseResponse(String data) {
        Log.d(TAG, "dealWithDataAfterResponse -- " + data);
        Gson gson = new Gson();
        ArrayList<Banner> banners = null;

        try {
            JSONObject obj = new JSONObject(data);
            String rec = obj.getString("rec");
            // Any rec other than FAL counts as success. On FAL nothing is parsed and the method
            // returns null.
            if (rec.equals("FAL")) {
                // failed
            } else {
                // success
                String value = obj.getString("list");
                if (value == null) {
                    return null;
                }

                // A missing list key, or a Gson failure, throws into the catch below, which logs
                // it and returns null.
                banners = gson.fromJson(value, new BannerListType().getType());
                if (banners == null) {
                    return null;
                }

                // keep a copy in the app-wide banner list
                ArrayList<Banner> temp = App.getInstance().getBanners();
                // The shared list is cleared and refilled in place rather than replaced. Anyone
                // holding that same list instance sees the new banners.
                temp.clear();
                temp.addAll(banners);
            }
        } catch (Exception e) {
            e.printStackTrace();
            banners = null;
        }

        return banners;
    }
}

/*
 * Fetches a class's album covers. getAlbumCover sends the class id as accId to the getAlbumCover
 * endpoint and starts the task with an AlbumCoverListener around the caller's callback.
 * parseResponse turns the JSON reply into an ArrayList of AlbumCover with Gson, or returns null.
 */
package com.jalnovia.ctc.aid.k12.request;

import android.util.Log;

import com.jalnovia.ctc.aid.http.HttpRequestTask;
import com.jalnovia.ctc.aid.k12.entity.AlbumCover;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 向服务器获取班级相册封面
 */
public class AlbumCoverRequest extends HttpRequestTask {
    private static final String TAG = AlbumCoverRequest.class.getSimpleName();

    public AlbumCoverRequest() {
        enable();
    }

    public final void getAlbumCover(final String classId, final ResultCallback callback) {

        Map<String, String> params = new HashMap<>();

        params.put("accId", classId);

        // Params, URL and listener are all set before start(), so the started request carries
        // them; each call replaces the previous ones.
        setParams(params);
        setUrl("http://" + HttpRequestTask.SERVER_HOST + ":80/Kindergarten/app/getAlbumCover");
        setListener(new AlbumCoverListener(callback));
        start();
    }

    @Override
    protected Object parseResponse(String response) {
        Log.d(TAG, "dealWithDataAfterResponse -- " + response);

        Gson gson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getString and get throw JSONException when rec or list is missing, which the catch
            // turns into a null result.
            String rsp = jsonObject.getString("rec");
            if (rsp.equals("FAL")) {
                return null;
            } else {
                String jsonList = jsonObject.get("list").toString();
                if (jsonList == null)   return null;
                // The token supplies the full generic type, which a plain class literal cannot
                // carry because of erasure.
                ArrayList<AlbumCover> alist = gson.fromJson(jsonList, new AlbumCoverTypeToken().getType());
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

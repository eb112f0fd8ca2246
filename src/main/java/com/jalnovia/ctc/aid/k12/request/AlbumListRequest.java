/*
 * Fetches a page of a class's albums. getAlbumList sends accId, albumID and getAmount to
 * getAlbumList. parseResponse decodes the list of AlbumMessage and, as a side effect, stores the
 * first album's id in the App singleton.
 */
package com.jalnovia.ctc.aid.k12.request;

import android.util.Log;

import com.jalnovia.ctc.aid.http.HttpRequestTask;
import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.entity.AlbumMessage;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 向服务器获取班级相册列表
 */
public class AlbumListRequest extends HttpRequestTask {
    private static final String TAG = AlbumListRequest.class.getSimpleName();

    public AlbumListRequest() {
        enable();
    }

    public final void getAlbumList(final String classId, final String albumID, final String getAmount, final ResultCallback callback) {

        Map<String, String> params = new HashMap<>();

        params.put("accId", classId);
        params.put("albumID", albumID);
        params.put("getAmount", getAmount);

        // Params, URL and listener are set before start() so the started request carries them;
        // repeated calls replace them.
        setParams(params);
        setUrl("http://" + HttpRequestTask.SERVER_HOST + ":80/Kindergarten/app/getAlbumList");
        setListener(new AlbumListListener(callback));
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
                ArrayList<AlbumMessage> alist = gson.fromJson(jsonList, new AlbumListTypeToken().getType());
                if (alist != null) {
                    // 记录列表首项的相册id
                    if (alist.size() > 0) {
                        // Only a non-empty list updates the stored id, so an empty page keeps the
                        // previous value. The id taken is whichever album the server put first.
                        App.getInstance().setLastAid(alist.get(0).getAlbumId());
                    }

                    return alist;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}

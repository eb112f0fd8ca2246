/*
 * Asks the queryNewAlbum endpoint whether there are albums newer than the given albumId for an
 * account. queryNewAlbum sends accId and albumID as parameters and starts the request.
 * parseResponse then maps the reply to a result for NewAlbumResponseAdapter.
 */
package com.jalnovia.ctc.aid.k12.request;

import android.util.Log;

import com.jalnovia.ctc.aid.http.HttpRequestTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询后台是否还有新的分享图片
 */
public class NewAlbumQueryLogic extends HttpRequestTask {
	private static final String TAG = NewAlbumQueryLogic.class.getSimpleName();
	
	public NewAlbumQueryLogic() {
		enable();
	}
	
	public final void queryNewAlbum(String accId, String albumId, ResultCallback listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("accId", accId);
		params.put("albumID", albumId);
		
		setParams(params);
		setUrl("http://" + HttpRequestTask.SERVER_HOST + ":80/Kindergarten/app/queryNewAlbum");
		
		setListener(new NewAlbumResponseAdapter(listener));
		
		start();
	}
	
	@Override
	protected final Object parseResponse(String response) {
		Log.d(TAG, "dealWithDataAfterResponse -- " + response);
		
		// A reply that SessionHelper rejects yields the literal "F5000", which differs from both
		// the null and the empty-string outcomes.
		if (!SessionHelper.isSessionValid(response)) {
			return "F5000";
		}
		
		JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject(response);
			String rec = jsonObj.getString("rec");
			
			if (rec.equals("FAL")) {
				return null;
			}
			
			String hasNew = jsonObj.getString("hasNew");
			// An empty string means new albums exist; any other hasNew, a rec of FAL, or bad JSON
			// all give null.
			if ("YES".equals(hasNew)) {
				return "";
			}
			
			return null;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}

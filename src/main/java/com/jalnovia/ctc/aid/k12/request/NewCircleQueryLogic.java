/*
 * Checks whether a class has circle messages beyond currentMaxCircleId. queryNewCircle sends
 * classId and circleID as parameters and starts the request. parseResponse returns the accId from
 * the reply when hasNew is YES.
 */
package com.jalnovia.ctc.aid.k12.request;

import android.util.Log;

import com.jalnovia.ctc.aid.http.HttpRequestTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询后台是否还有新的圈子消息
 */
public class NewCircleQueryLogic extends HttpRequestTask {
	private static final String TAG = NewCircleQueryLogic.class.getSimpleName();
	
	public NewCircleQueryLogic() {
		enable();
	}
	
	public final void queryNewCircle(String classId, String currentMaxCircleId, ResultCallback listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("classId", classId);
		params.put("circleID", currentMaxCircleId);
		
		setParams(params);
		setUrl("http://" + HttpRequestTask.SERVER_HOST + ":80/Kindergarten/app/queryNewCircle");//圈子相关消息获取
		
		setListener(new NewCircleResponseAdapter(listener));
		
		start();
	}
	
	@Override
	protected final Object parseResponse(String response) {
		Log.d(TAG, "dealWithDataAfterResponse -- " + response);
		
		// A session failure returns the literal "F5000", which is distinct from both the accId and
		// the null results.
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
			if ("YES".equals(hasNew)) {
				// getString throws if accId is missing; the catch then turns that into null.
				return jsonObj.getString("accId");
			}
			
			return null;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}

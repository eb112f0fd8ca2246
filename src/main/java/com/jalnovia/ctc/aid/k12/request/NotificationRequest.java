/*
 * Sends a new notification, with a title and a message, from one named sender to one named
 * receiver as form parameters. parseResponse reduces the reply to the rec string itself when it
 * equals SUC, and to null otherwise.
 */
package com.jalnovia.ctc.aid.k12.request;

import android.util.Log;

import com.jalnovia.ctc.aid.http.HttpRequestTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NotificationRequest extends HttpRequestTask {

	private static final String TAG = NotificationRequest.class.getSimpleName();

	public NotificationRequest() {
		enable();
	}

	public final void sendNotification(String rcvId, String rcvName, String sendId, String sendName, String title, String notiMsg, final ResultCallback callback) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("rcvId", rcvId);
		params.put("rcvName", rcvName);
		params.put("sendId", sendId);
		params.put("sendName", sendName);
		params.put("title", title);
		params.put("notiMsg", notiMsg);
		setParams(params);
		setUrl("http://" + HttpRequestTask.SERVER_HOST + ":80/Kindergarten/app/addNewNoti");
		setListener(new NotificationCallback(callback));
		start();
	}

	@Override
	protected final Object parseResponse(String data) {
        Log.d(TAG, "dealWithDataAfterResponse -- " + data);
		String result = null;
		try {
			JSONObject obj = new JSONObject(data);
			result = obj.getString("rec");
			// Only an exact SUC counts as success, unlike the other requests, which accept
			// anything but FAL. A missing rec, any other status or bad JSON all give null.
			if (result != null && "SUC".equals(result)) {
				return result;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}

/*
 * Loads one notice's full text. getNotice sends notiId to getNotiInfo. parseResponse reads notiMsg
 * from the reply and stores it through NoticeDao along with the read mark, then returns the text.
 */
package com.jalnovia.ctc.aid.k12.request;

import android.util.Log;

import com.jalnovia.ctc.aid.http.HttpRequestTask;
import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.db.NoticeDao;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 用于查看通知具体内容
 */
public class NoticeRequest extends HttpRequestTask {
	private static final String TAG = NoticeRequest.class.getSimpleName();

	private String notiId;

	public NoticeRequest() {
		enable();
	}

	public final void getNotice(String notiId, final ResultCallback callback) {

		Map<String, String> params = new HashMap<String, String>();
		// Held so parseResponse, which only gets the response string, knows which notice to mark
		// read.
		this.notiId = notiId;
		
		params.put("notiId", notiId);

		setParams(params);
		setUrl("http://" + HttpRequestTask.SERVER_HOST + ":80/Kindergarten/app/getNotiInfo");
		setListener(new NoticeListener(callback));
		start();
	}

	@Override
	protected Object parseResponse(String response) {
		Log.d(TAG, "dealWithDataAfterResponse -- " + response);
		String notiMsg = null;

		try {
			JSONObject jsonObject = new JSONObject(response);
			// getString throws when notiMsg is missing, so the catch returns null and nothing is
			// marked read.
			notiMsg = jsonObject.getString("notiMsg");
			if (notiMsg != null) {
				NoticeDao noticeDao = new NoticeDao(App.getInstance());
				noticeDao.updateNoticeRead(notiId, notiMsg);
				return notiMsg;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
}

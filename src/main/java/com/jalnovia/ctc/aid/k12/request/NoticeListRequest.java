/*
 * Fetches the notice list for an account. getNoticeList sends accId to getNotiList. parseResponse
 * first checks the session through SessionHelper, then decodes the list into an ArrayList of
 * NoticeObj and saves it through NoticeDao before returning it.
 */
package com.jalnovia.ctc.aid.k12.request;

import android.util.Log;

import com.jalnovia.ctc.aid.http.HttpRequestTask;
import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.db.NoticeDao;
import com.jalnovia.ctc.aid.k12.entity.NoticeObj;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取通知列表信息的请求
 */
public class NoticeListRequest extends HttpRequestTask {
	private static final String TAG = NoticeListRequest.class.getSimpleName();

	public NoticeListRequest() {
		enable();
	}

	public final void getNoticeList(String accessId, final ResultCallback callback) {

		Map<String, String> params = new HashMap<String, String>();
		
		params.put("accId", accessId);

		// Params, URL and listener are set before start() so the started request carries them.
		setParams(params);
		setUrl("http://" + HttpRequestTask.SERVER_HOST + ":80/Kindergarten/app/getNotiList");
		setListener(new NoticeListListener(callback));
		start();
	}

	@Override
	protected Object parseResponse(String response) {
		Log.d(TAG, "dealWithDataAfterResponse -- " + response);
		Object result = null;
		try {
			// 根据返回的数据判断session状态
			if (!SessionHelper.isSessionValid(response)) {
				result = "F5000"; // session失效，需要重新登录
			} else {
				JSONObject jsonObject = new JSONObject(response);
				String rsp = jsonObject.getString("rec");
				if (rsp.equals("FAL")) {
					result = null;
				} else {
					String jsonlist = jsonObject.get("list").toString();
					if (jsonlist == null)	return null;
					
					ArrayList<NoticeObj> nlist = new Gson().fromJson(jsonlist, new NoticeListTypeToken().getType());
					result = nlist;
					if (result != null) {
						// Every parsed list, an empty one included, is passed to NoticeDao before
						// being returned.
						NoticeDao noticeDao = new NoticeDao(App.getInstance());
						noticeDao.saveNotices(nlist);
					} else	return null;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}

		return result;
	}
}

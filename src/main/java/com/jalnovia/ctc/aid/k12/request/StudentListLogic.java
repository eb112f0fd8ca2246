/*
 * Fetches the students visible to a staff account from getStudentListWithStaff and turns the
 * reply's list into QueryAlbumChild entries. requestStudentList sets the accId parameter and
 * starts the request. parseResponse checks rec, then deserialises the list with the
 * QueryAlbumChildListType token.
 */
package com.jalnovia.ctc.aid.k12.request;

import android.util.Log;

import com.jalnovia.ctc.aid.http.HttpRequestTask;
import com.jalnovia.ctc.aid.k12.entity.ClassesForNotice;
import com.jalnovia.ctc.aid.k12.entity.QueryAlbumChild;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StudentListLogic extends HttpRequestTask {
	private static final String TAG = StudentListLogic.class.getSimpleName();
	public static ArrayList<ClassesForNotice> classList = new ArrayList<ClassesForNotice>();
	
	public StudentListLogic() {
		enable();
	}
	
	public final void requestStudentList(String accId, ResultCallback listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("accId", accId);
		
		setParams(params);
		setUrl("http://" + HttpRequestTask.SERVER_HOST + ":80/Kindergarten/app/getStudentListWithStaff");
		
		setListener(new StudentListResponseAdapter(listener));
		
		start();
	}
	
	@Override
	protected final Object parseResponse(String response) {
		Log.d(TAG, "dealWithDataAfterResponse -- " + response);
		
		Gson gson = new Gson();
		JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject(response);
			String rec = jsonObj.getString("rec");
			if (rec.equals("FAL")) {
				return null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		
		try {
			// get throws on a missing list key; that exception is caught below and the method
			// returns null.
			String listJson = jsonObj.get("list").toString();
			if (listJson != null) {
				ArrayList<QueryAlbumChild> students = gson.fromJson(listJson, new QueryAlbumChildListType().getType());
				// A null or empty list is treated like a failure, so callers never receive an
				// empty list.
				if (students == null || students.size() == 0) {//没有获取到班级列表
					return null;
				} else {
					return students;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return null;
	}
}

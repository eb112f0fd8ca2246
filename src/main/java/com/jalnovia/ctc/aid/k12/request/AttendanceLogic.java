/*
 * Posts one attendance record as JSON to the addAttendance endpoint and reports the outcome
 * through AttendanceResponseAdapter. addAttendance builds the body, sets the URL and listener,
 * then starts the request. parseResponse maps the reply to an empty string on SUC and to null
 * otherwise.
 */
package com.jalnovia.ctc.aid.k12.request;

import android.util.Log;

import com.jalnovia.ctc.aid.http.HttpRequestTask;
import com.jalnovia.ctc.aid.k12.entity.ConfirmAttendance;
import com.jalnovia.ctc.aid.k12.entity.ConfirmDate;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import org.json.JSONObject;

public class AttendanceLogic extends HttpRequestTask {
	private static final String TAG = AttendanceLogic.class.getSimpleName();
	
	public AttendanceLogic() {
		enable();
	}
	
	/**
	 * 提交考勤信息
	 * @param schoolId 学校ID
	 * @param classId 班级ID
	 * @param listener 结果回调接口
	 */
	public final void addAttendance(String schoolId, String classId, String accId, 
			String msg, ArrayList<ConfirmDate> dateList, ResultCallback listener) {
		// All arguments are passed into the entity unchanged, and Gson serialises dateList
		// together with the other fields.
		ConfirmAttendance attendance = new ConfirmAttendance();
		
		attendance.setSchoolId(schoolId);
		attendance.setClassId(classId);
		attendance.setAccId(accId);
		attendance.setMsg(msg);
		attendance.setDateList(dateList);
		
		Gson gson = new GsonBuilder().create();
		String json = gson.toJson(attendance);
		setJsonBody(json);
		
		Log.d(TAG, "send -- " + gson.toJson(attendance));
		
		setUrl("http://" + HttpRequestTask.SERVER_HOST + ":80/Kindergarten/app/addAttendance");
		
		setListener(new AttendanceResponseAdapter(listener));
		
		start();
	}
	
	@Override
	protected final Object parseResponse(String response) {
		Log.d(TAG, "dealWithDataAfterResponse -- " + response);
		
		JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject(response);
			String rec = jsonObj.getString("rec");
			// Only an exact SUC counts as success; any other rec, a missing rec or unparsable JSON
			// returns null.
			if (rec.equals("SUC")) {
				return "";
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}

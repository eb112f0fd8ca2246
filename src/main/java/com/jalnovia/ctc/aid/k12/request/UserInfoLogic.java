/*
 * Requests a user's profile from getUserInfo and parses it into the User subclass chosen by
 * userType. requestUserInfo stores userType on this instance so that parseResponse can read it
 * later. When the parsed user has the same accId as the logged-in user held by App, App's copy is
 * replaced.
 */
package com.jalnovia.ctc.aid.k12.request;

import android.util.Log;

import com.jalnovia.ctc.aid.http.HttpRequestTask;
import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.entity.User;
import com.jalnovia.ctc.aid.k12.entity.UsrKids;
import com.jalnovia.ctc.aid.k12.entity.UsrParent;
import com.jalnovia.ctc.aid.k12.entity.UsrTeacher;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询用户信息逻辑
 */
public class UserInfoLogic extends HttpRequestTask {
	private static final String TAG = UserInfoLogic.class.getSimpleName();
	private String userType = null;
	
	public UserInfoLogic() {
		enable();
	}
	
	public final void requestUserInfo(String accId, String userType, ResultCallback listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("accId", accId);
		// A null userType is neither stored nor sent, and parsing then falls back to the base User
		// class.
		if (userType != null) {
			this.userType = userType;
			params.put("userType", userType);
		}
		
		setParams(params);
		setUrl("http://" + HttpRequestTask.SERVER_HOST + ":80/Kindergarten/app/getUserInfo");
		
		setListener(new UserInfoResponseAdapter(listener));
		
		start();
	}
	
	@Override
	protected final Object parseResponse(String response) {
		Log.d(TAG, "dealWithDataAfterResponse -- " + response);
		
		Gson gson = new Gson();
		int userTypeInt = 0;
		User user = null;
		try {
			userTypeInt = 0;
			if (userType != null) {
				// Integer.valueOf throws on non-numeric text, which the catch turns into a null
				// result.
				userTypeInt = Integer.valueOf(userType);
			}
			
			// 1 parses as UsrParent, 2 as UsrKids and 3 as UsrTeacher; 4, 0 and any other number
			// use plain User.
			switch (userTypeInt) {
			case 1:
				user = gson.fromJson(response, UsrParent.class);
				break;
			case 2:
				user = gson.fromJson(response, UsrKids.class);
				break;
			case 3:
				user = gson.fromJson(response, UsrTeacher.class);
				break;
			case 4:
			default:
				user = gson.fromJson(response, User.class);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			user = null;
		}
		
		if (user != null) {//数据成功解析
			// Only the logged-in user's own profile, matched by accId, replaces App's copy; other
			// users' profiles are just returned.
			if (App.getInstance().getUserEntity() != null && App.getInstance().getUserEntity().getAccId().equals(user.getAccId())) {
				App.getInstance().setUser(user);
			}
		} else {
			return null;
		}
		
		return user;
	}
}

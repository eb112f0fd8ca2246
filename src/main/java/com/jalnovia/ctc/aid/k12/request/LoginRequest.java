/*
 * Logs a guardian in. login keeps the account and password on the task, posts them as userAcc and
 * passwd to guardianLogin and starts it. parseResponse maps the reply onto a UserEntity. On
 * success it fills the App singleton with the session data, loads contacts and starts a
 * FriendListRequest; otherwise it returns null.
 */
package com.jalnovia.ctc.aid.k12.request;

import android.util.Log;

import com.jalnovia.ctc.aid.http.HttpRequestTask;
import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.entity.UserEntity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户登录
 */
public class LoginRequest extends HttpRequestTask {
	private static final String TAG = LoginRequest.class.getSimpleName();

	private String userAccount;
	private String password;

	public LoginRequest() {
		enable();
	}

	public final void login(final String account, final String passwd, final ResultCallback callback) {

		Map<String, String> params = new HashMap<String, String>();
		// Kept in fields because parseResponse runs later, receives only the response string, and
		// needs them to fill App.
		userAccount = account;
		password = passwd;

		params.put("userAcc", account);
		params.put("passwd", passwd);

		setParams(params);
		setUrl("http://" + HttpRequestTask.SERVER_HOST + ":80/Kindergarten/app/guardianLogin");
		setListener(new LoginListener(callback));
		start();
	}

	@Override
	protected Object parseResponse(String response) {
		Log.d(TAG, "dealWithDataAfterResponse -- " + response);
        UserEntity result = null;
		boolean loginSuccess;

		Gson gson = new Gson();
		try {
            result = gson.fromJson(response, UserEntity.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 登录状态项
		if(result == null || "FAL".equals(result.getRec())){
			loginSuccess = false;
		} else {
			loginSuccess = true;
		}

		if (loginSuccess) {
			// 更新全局参数.
			App.ready = true;
			App.getInstance().setUserEntity(result);
			App.getInstance().setLoginName(userAccount);
			App.getInstance().setAccId(result.getAccId());
			App.getInstance().setClassId(result.getClassId());
			App.getInstance().setChildId(result.getChildId());
            App.getInstance().setSchoolId(result.getSchoolId());
            App.getInstance().setUserType(result.getUserType());
			App.getInstance().setPassword(password);
            App.getInstance().setPortraitName(result.getPortraitName());
			// 加载联系人
			App.getInstance().loadContacts();
			
			//获取家校通信录
			new FriendListRequest().fetchFriendsAndGroups(result.getAccId());
		} else {
			// Reached with a non-null entity only when its rec is FAL; nulling it means the caller
			// never receives that entity.
			result = null;
		}
		
		return result;
	}
}

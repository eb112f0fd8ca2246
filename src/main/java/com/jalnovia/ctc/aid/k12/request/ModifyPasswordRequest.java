/*
 * Changes the signed-in user's password. The account id and user type come from App, and the new
 * password is sent as passWord to modifyUserInfo. Only a rec of SUC saves the new password in App
 * and returns "SUC"; any other reply or parse error returns null and leaves the saved password
 * unchanged.
 */
package com.jalnovia.ctc.aid.k12.request;

import android.util.Log;

import com.jalnovia.ctc.aid.http.HttpRequestTask;
import com.jalnovia.ctc.aid.k12.App;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 用于修改用户的密码.
 *
 */
public class ModifyPasswordRequest extends HttpRequestTask {
    private static final String TAG = ModifyPasswordRequest.class.getSimpleName();

    private String password;

    public ModifyPasswordRequest() {
        enable();
    }

    public final void modifyPassword(final String password, final ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // These values come from App, which LoginRequest fills on a successful login.
        params.put("accId", App.getInstance().getAccId());
        params.put("userType", App.getInstance().getUserType());
        params.put("passWord", password);
        // Held so parseResponse can save it only after the server confirms the change.
        this.password = password;

        setParams(params);
        setUrl("http://" + HttpRequestTask.SERVER_HOST + ":80/Kindergarten/app/modifyUserInfo");
        setListener(new ModifyPasswordListener(callback));
        start();
    }

    @Override
    protected final Object parseResponse(final String response) {
        Log.d(TAG, "dealWithDataAfterResponse -- " + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            String result = jsonObject.getString("rec");
            if (result != null && "SUC".equals(result)) {
                // 更新保存的密码.
                App.getInstance().setPassword(password);
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}

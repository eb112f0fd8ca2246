/*
 * Keeps the login session usable. ensureLogin either logs in again with the stored credentials or
 * sends the user to the login screen. isSessionValid inspects a reply for error code F5000 and
 * clears App.ready when it finds it.
 */
package com.jalnovia.ctc.aid.k12.request;

import android.app.Activity;
import android.content.Intent;

import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.activity.LoginActivity;

import org.json.JSONObject;

public final class SessionHelper {

    public static void ensureLogin(final Activity context, final ActionCallback listener) {

        String loginName = App.getInstance().getLoginName();
        String password = App.getInstance().getPassword();

        // A silent re-login runs only when both stored values are non-empty. The listener then
        // fires only after a successful login, through LoginCallbackAdapter.
        if (!"".equals(loginName) && !"".equals(password)) {
            LoginRequest request = new LoginRequest();
            request.login(loginName, password, new LoginCallbackAdapter(listener));
        } else {
            // 去登录
            App.ready = false;
            // The current activity is finished after the login screen starts, so it does not stay
            // on the back stack.
            context.startActivity(new Intent(context, LoginActivity.class));
            context.finish();
        }
    }

    public static boolean isSessionValid(String data) {
        try {
            JSONObject obj = new JSONObject(data);
            String errNo = obj.getString("errNo");
            // F5000 clears App.ready and returns false. Any other errNo, a missing errNo or a
            // non-JSON body counts as valid.
            if ("F5000".equals(errNo)) {
                App.ready = false;
                return false;
            }
        } catch (Exception e) {
            return true;
        }

        return true;
    }
}

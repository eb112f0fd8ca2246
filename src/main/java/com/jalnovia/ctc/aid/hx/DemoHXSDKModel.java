/*
 * Fixed settings for the chat SDK on top of DefaultHXSDKModel: server roster and debug mode are
 * on, and getAppProcessName gives the name HXSDKHelper.onInit compares with the running process
 * before initialising.
 */
package com.jalnovia.ctc.aid.hx;

import android.content.Context;

import com.jalnovia.ctc.aid.k12.db.DatabaseHelper;
import com.jalnovia.ctc.aid.k12.entity.User;

import java.util.List;
import java.util.Map;

/**
 * demo的消息相关的控制类
 * 
 */
public class DemoHXSDKModel extends DefaultHXSDKModel {

    public DemoHXSDKModel(Context ctx) {
        super(ctx);
    }

    @Override
    public boolean getUseHXRoster() {
        return true;
    }

    public Map<String, User> getContactList() {
        return null;
    }

    @Override
    public boolean isDebugMode() {
        return true;
    }

    @Override
    public String getAppProcessName() {
        // A mismatch, compared ignoring case, makes onInit return false.
        return "com.jalnovia.ctc.aid.k12";
    }

    public void closeDB() {
        DatabaseHelper.getInstance(context);
        DatabaseHelper.closeDatabase();
    }

    public boolean saveContactList(List<User> contactList) {
        return true;
    }
}

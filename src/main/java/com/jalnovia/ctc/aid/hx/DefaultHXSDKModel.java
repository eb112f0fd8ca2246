/*
 * Answers HXSDKModel from a private SharedPreferences file plus fixed values. Only the message
 * sound flag, the account id and the password are stored. Every other setting is a constant. Each
 * write goes through commit, so the value is on disk before the call returns.
 */
package com.jalnovia.ctc.aid.hx;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 默认的数据模型，设置与账号保存在SharedPreferences中
 */
public class DefaultHXSDKModel extends HXSDKModel {
    /**
     * Every key below lives in this one preferences file.
     */
    private static final String PREF_NAME = "hxsdk";
    private static final String PREF_USERNAME = "username";
    private static final String PREF_PWD = "pwd";
    private static final String PREF_MSG_SOUND = "msg_sound";

    protected Context context = null;
    private final SharedPreferences preferences;

    /**
     * The preferences handle is fetched once here with MODE_PRIVATE and reused by every getter and
     * setter.
     */
    public DefaultHXSDKModel(Context ctx) {
        context = ctx;
        preferences = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public String getAppProcessName() {
        // Returns the package name, which Android uses as the main process name by default.
        return context.getPackageName();
    }

    @Override
    public boolean isSandboxMode() {
        return false;
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    @Override
    public boolean getSettingMsgNotification() {
        return true;
    }

    @Override
    public boolean getSettingMsgSound() {
        // Defaults to true when the flag has never been written.
        return preferences.getBoolean(PREF_MSG_SOUND, true);
    }

    @Override
    public void setSettingMsgSound(boolean enabled) {
        // commit writes synchronously. Its success result is dropped here, unlike in the two save
        // methods.
        preferences.edit().putBoolean(PREF_MSG_SOUND, enabled).commit();
    }

    @Override
    public boolean getSettingMsgVibrate() {
        return true;
    }

    @Override
    public boolean getSettingMsgSpeaker() {
        return true;
    }

    @Override
    public boolean getAcceptInvitationAlways() {
        return true;
    }

    @Override
    public boolean getUseHXRoster() {
        return false;
    }

    @Override
    public boolean getRequireReadAck() {
        return true;
    }

    @Override
    public boolean getRequireDeliveryAck() {
        return false;
    }

    @Override
    public String getHXId() {
        // Returns null until saveHXId has stored a value.
        return preferences.getString(PREF_USERNAME, null);
    }

    @Override
    public boolean saveHXId(String hxId) {
        // Returns commit's result: true only when the write reached storage.
        return preferences.edit().putString(PREF_USERNAME, hxId).commit();
    }

    @Override
    public String getPwd() {
        return preferences.getString(PREF_PWD, null);
    }

    @Override
    public boolean savePassword(String pwd) {
        // Stored under the pwd key in the same private preferences file as the id.
        return preferences.edit().putString(PREF_PWD, pwd).commit();
    }
}

/*
 * Abstract contract for chat SDK settings and the account. It has boolean getters for each
 * behaviour flag, and setSettingMsgSound is the only setting with a setter. The account id and
 * password each have a getter and a save method returning boolean. DefaultHXSDKModel implements it
 * from SharedPreferences and fixed values.
 */
package com.jalnovia.ctc.aid.hx;

/**
 * 聊天SDK的设置与账号数据模型，HXSDKHelper通过它读取和保存配置
 */
public abstract class HXSDKModel {

    public abstract String getAppProcessName();

    public abstract boolean isSandboxMode();

    public abstract boolean isDebugMode();

    public abstract boolean getSettingMsgNotification();

    public abstract boolean getSettingMsgSound();

    public abstract void setSettingMsgSound(boolean enabled);

    public abstract boolean getSettingMsgVibrate();

    public abstract boolean getSettingMsgSpeaker();

    public abstract boolean getAcceptInvitationAlways();

    public abstract boolean getUseHXRoster();

    public abstract boolean getRequireReadAck();

    public abstract boolean getRequireDeliveryAck();

    public abstract String getHXId();

    public abstract boolean saveHXId(String hxId);

    public abstract String getPwd();

    public abstract boolean savePassword(String pwd);
}

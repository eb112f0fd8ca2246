/*
 * Handles Easemob command messages broadcast to the main screen, consumes the broadcast, and
 * branches on the command's action string. A "newMessage" action shows the campus notice dot when
 * the campus view exists. An "updateMessage" action reads version and URL attributes from the
 * message and asks App to show an update notification.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalnovia.ctc.aid.k12.App;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.EMLog;

final class CmdMessageReceiver extends BroadcastReceiver
{

    final MainActivity activity;

    CmdMessageReceiver(final MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent)
    {
        abortBroadcast();

        EMLog.d("main", "收到透传消息");
        // 获取cmd message对象
        EMMessage message = intent.getParcelableExtra("message");
        // 获取消息body
        CmdMessageBody cmdMsgBody = (CmdMessageBody) message.getBody();
        String action = cmdMsgBody.action;// 获取自定义action
        EMLog.d("main", String.format("透传消息：action:%s,message:%s", action, message.toString()));
        // A "newMessage" action that arrives while campusView is null falls through to the
        // "updateMessage" test. That test fails, so the message is dropped.
        if(activity.campusView != null && "newMessage".equals(action))
        {
            // 刷新校园数据
            activity.campusView.showNoticeDot();
        }
        else if("updateMessage".equals(action))
        {
            // If any attribute read throws EaseMobException, the stack trace is printed and no
            // notification is shown.
            try
            {
                String updateVersion = message.getStringAttribute("updateVersion");
                String updateContent = message.getStringAttribute("updateContent");
                String updateURL = message.getStringAttribute("updateURL");
                App.getInstance().showUpdateNotification(updateVersion, updateURL);
            }
            catch(EaseMobException e)
            {
                e.printStackTrace();
            }
        }
    }
}

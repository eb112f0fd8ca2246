/*
 * One instance is made per row bind for that row's message. On a click it switches on the message
 * type and starts a viewer activity with the body's paths or coordinates. Opening an image, a file
 * or a video also marks a received message as read through ackRead. A location does not.
 */
package com.jalnovia.ctc.aid.hx.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.FileMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.util.FileUtils;
import com.jalnovia.ctc.aid.k12.activity.BaiduMapActivity;
import com.jalnovia.ctc.aid.k12.activity.ShowBigImage;
import com.jalnovia.ctc.aid.k12.activity.ShowNormalFileActivity;
import com.jalnovia.ctc.aid.k12.activity.ShowVideoActivity;

import java.io.File;

/**
 * 点击消息：图片看大图，位置在地图上显示，文件打开（本地没有时先下载），视频播放。文字没有点击动作，语音由VoicePlayClickListener处理。
 */
final class ChatItemClickListener implements View.OnClickListener {
    private final Activity activity;

    private final EMMessage message;

    ChatItemClickListener(Activity activity, EMMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        switch (message.getType()) {
        case IMAGE: {
            // A local copy is preferred. The uri extra is set only when the file exists, otherwise
            // ShowBigImage gets the remote path instead.
            FileMessageBody body = (FileMessageBody) message.getBody();
            Intent intent = new Intent(activity, ShowBigImage.class);
            File file = new File(body.getLocalUrl());
            if (file.exists()) {
                intent.putExtra("uri", Uri.fromFile(file));
            } else {
                intent.putExtra("remotepath", body.getRemoteUrl());
            }
            // The read receipt goes out before the viewer starts, so it is sent even if the user
            // backs out at once.
            ackRead();
            activity.startActivity(intent);
            break;
        }
        case LOCATION: {
            LocationMessageBody body = (LocationMessageBody) message.getBody();
            Intent intent = new Intent(activity, BaiduMapActivity.class);
            intent.putExtra("latitude", body.getLatitude());
            intent.putExtra("longitude", body.getLongitude());
            intent.putExtra("address", body.getAddress());
            activity.startActivity(intent);
            break;
        }
        case FILE: {
            FileMessageBody body = (FileMessageBody) message.getBody();
            File file = new File(body.getLocalUrl());
            if (file.exists()) {
                FileUtils.openFile(file, activity);
            } else {
                // The body is cast to Parcelable to travel as an extra. A file body class that is
                // not Parcelable would throw ClassCastException here.
                activity.startActivity(new Intent(activity, ShowNormalFileActivity.class).putExtra("msgbody", (Parcelable) body));
            }
            ackRead();
            break;
        }
        case VIDEO: {
            FileMessageBody body = (FileMessageBody) message.getBody();
            Intent intent = new Intent(activity, ShowVideoActivity.class);
            // All three values are passed whether or not the local file exists, so
            // ShowVideoActivity chooses the source.
            intent.putExtra("localpath", body.getLocalUrl());
            intent.putExtra("secret", body.getSecret());
            intent.putExtra("remotepath", body.getRemoteUrl());
            ackRead();
            activity.startActivity(intent);
            break;
        }
        default:
            break;
        }
    }

    /**
     * Acts only on received messages not yet acked. The flag is set before the SDK call, so
     * repeated clicks send at most one ack even when that call throws. The exception is only
     * logged.
     */
    private void ackRead() {
        if (message.direct == EMMessage.Direct.RECEIVE && !message.isAcked) {
            message.isAcked = true;
            try {
                EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * One instance is made per row bind. A long press opens ContextMenu for a result, sending the row
 * position and the ordinal of the message type. The position identifies the message when the
 * result comes back, and the ordinal depends on the order of the SDK's Type enum.
 */
package com.jalnovia.ctc.aid.hx.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.jalnovia.ctc.aid.k12.activity.ChatActivity;
import com.jalnovia.ctc.aid.k12.activity.ContextMenu;

/**
 * 长按消息：打开消息菜单（复制、删除），菜单的结果回到聊天页面的onActivityResult。
 */
final class ChatItemLongClickListener implements View.OnLongClickListener {
    private final Activity activity;

    private final EMMessage message;

    private final int position;

    ChatItemLongClickListener(Activity activity, EMMessage message, int position) {
        this.activity = activity;
        this.message = message;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.startActivityForResult(new Intent(activity, ContextMenu.class).putExtra("position", position)
                .putExtra("type", message.getType().ordinal()), ChatActivity.REQUEST_CODE_CONTEXT_MENU);
        // Returning true consumes the long press, so the click listener on the same view does not
        // also fire when the finger lifts.
        return true;
    }
}

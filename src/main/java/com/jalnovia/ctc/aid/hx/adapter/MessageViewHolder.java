/*
 * Holds the views that MessageAdapter.getView finds once per inflated row and stores as the row's
 * tag. The fields are package-private so the adapter fills and reads them directly on every bind.
 */
package com.jalnovia.ctc.aid.hx.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 消息行的控件。各行布局只有其中一部分，其余为null。
 */
final class MessageViewHolder {
    TextView timeView;
    ImageView avatar;
    TextView nameView;
    View bubble;
    ProgressBar progressBar;
    ImageView statusView;
    TextView textView;
    ImageView imageView;
    ImageView voiceView;
    TextView lengthView;
    ImageView unreadView;
    TextView locationView;
    TextView fileNameView;
    TextView fileSizeView;
    ImageView videoView;
    TextView videoLengthView;
    TextView videoSizeView;
}

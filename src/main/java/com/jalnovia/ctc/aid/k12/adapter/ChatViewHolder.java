/*
 * Groups the widgets of one chat row, from container, avatar and texts to three buttons and a
 * divider, and holds no adapter reference.
 */
package com.jalnovia.ctc.aid.k12.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 列表项视图的控件集合类。
 * 
 */
class ChatViewHolder
{
    LinearLayout container;
    TextView nameView;
    ImageView avatar;
    TextView messageView;
    TextView timeView;
    Button nameButton;
    Button showButton;
    Button sayButton;
    View divider;
    TextView statusView;
}

/*
 * Caches the title, sender and time text views and the add button of one notice row, plus the
 * adapter that built it.
 */
package com.jalnovia.ctc.aid.k12.adapter;

import android.widget.ImageButton;
import android.widget.TextView;

/**
 * 通知列表项的控件集合类。
 * 
 */
final class NoticeViewHolder
{
    TextView titleView;
    TextView senderView;
    TextView timeView;
    ImageButton addButton;
    final NoticeAdapter adapter;

    NoticeViewHolder(final NoticeAdapter adapter)
    {
        this.adapter = adapter;
    }
}

/*
 * Caches the name text and check image of one notice class row, plus the adapter that built it.
 */
package com.jalnovia.ctc.aid.k12.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 通知班级列表项的控件集合类。
 * 
 */
final class ClassNoticeViewHolder
{
    TextView nameView;
    ImageView checkView;
    final ClassNoticeAdapter adapter;

    ClassNoticeViewHolder(final ClassNoticeAdapter adapter)
    {
        this.adapter = adapter;
    }
}

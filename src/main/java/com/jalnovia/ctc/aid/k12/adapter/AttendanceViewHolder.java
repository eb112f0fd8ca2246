/*
 * Caches the class name, title, child name, message and divider views of one attendance row, plus
 * the adapter that created it.
 */
package com.jalnovia.ctc.aid.k12.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * 考勤信息列表项的控件集合类。
 * 
 */
final class AttendanceViewHolder
{
    TextView classNameView;
    TextView titleView;
    TextView childNameView;
    TextView msgView;
    View divider;
    final AttendanceAdapter adapter;

    AttendanceViewHolder(final AttendanceAdapter adapter)
    {
        this.adapter = adapter;
    }
}

/*
 * Caches the name text of one class row and the adapter that built it.
 */
package com.jalnovia.ctc.aid.k12.adapter;

import android.widget.TextView;

/**
 * 班级列表项的控件集合类。
 * 
 */
final class ClassViewHolder
{
    TextView nameView;
    final ClassAdapter adapter;

    ClassViewHolder(final ClassAdapter adapter)
    {
        this.adapter = adapter;
    }
}

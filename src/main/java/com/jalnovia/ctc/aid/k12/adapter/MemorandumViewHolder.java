/*
 * Caches the title and date text views of one memorandum row, plus the adapter that created it.
 */
package com.jalnovia.ctc.aid.k12.adapter;

import android.widget.TextView;

/**
 * 备忘录Holder类。
 * 
 */
final class MemorandumViewHolder
{
    TextView titleView;
    TextView dateView;
    final MemorandumAdapter adapter;

    MemorandumViewHolder(final MemorandumAdapter adapter)
    {
        this.adapter = adapter;
    }
}

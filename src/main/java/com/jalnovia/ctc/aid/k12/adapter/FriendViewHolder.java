package com.jalnovia.ctc.aid.k12.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 好友列表项的控件集合类。
 * 
 */
final class FriendViewHolder
{
    TextView nameView;
    ImageView avatar;
    /**
     * Set once at construction; refers to the adapter that created this row.
     */
    final FriendAdapter adapter;

    FriendViewHolder(final FriendAdapter adapter)
    {
        this.adapter = adapter;
    }
}

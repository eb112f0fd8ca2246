/*
 * Caches the name text and check image of one album row, along with the owning adapter, so
 * recycled rows skip findViewById.
 */
package com.jalnovia.ctc.aid.k12.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 相册列表项的控件集合类。
 * 
 */
final class AlbumViewHolder
{
    TextView nameView;
    ImageView checkView;
    final AlbumAdapter adapter;

    AlbumViewHolder(final AlbumAdapter adapter)
    {
        this.adapter = adapter;
    }
}

/*
 * Caches the name text view of one album-name row, along with the adapter that created it, so
 * recycled rows skip findViewById.
 */
package com.jalnovia.ctc.aid.k12.adapter;

import android.widget.TextView;

/**
 * 相册名列表项的控件集合类。
 * 
 */
final class AlbumNameViewHolder
{
    TextView nameView;
    final AlbumNameAdapter adapter;

    AlbumNameViewHolder(final AlbumNameAdapter adapter)
    {
        this.adapter = adapter;
    }
}

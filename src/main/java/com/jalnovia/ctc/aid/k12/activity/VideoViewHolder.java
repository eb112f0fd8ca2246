/*
 * Holds the views of one VideoGridAdapter cell. They are looked up once when the cell is inflated
 * and stored as its tag, so recycled cells skip findViewById.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.hx.widget.RecyclingImageView;

final class VideoViewHolder
{

    final VideoGridAdapter adapter;
    RecyclingImageView imageView;
    ImageView videoIcon;
    TextView durationText;
    TextView sizeText;

    VideoViewHolder(final VideoGridAdapter adapter)
    {
        this.adapter = adapter;
    }
}

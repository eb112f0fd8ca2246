/*
 * Caches a grid cell's thumbnail and check-mark views so recycled cells skip findViewById.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.widget.ImageView;

public final class PhotoGridViewHolder
{
  ImageView checkMark;
  final PhotoGridAdapter owner;
  ImageView thumbnail;

  public PhotoGridViewHolder(PhotoGridAdapter owner)
  {
    this.owner = owner;
  }
}

/*
 * Backs the photo grid with a list of string maps, where key "p" holds a local file path and key
 * "id" the value matched against the activity's selectedPaths. Each cell is recycled through a
 * PhotoGridViewHolder, has its thumbnail loaded asynchronously and shows a check mark only when
 * its id is selected.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalnovia.ctc.aid.k12.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.HashMap;

final class PhotoGridAdapter extends BaseAdapter
{
  final ShowPhotoActivity activity;
  /**
   * Thumbnails are cached in memory only and show a placeholder drawable while loading; RGB_565
   * halves bitmap memory.
   */
  DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(false).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).showImageOnLoading(R.drawable.default_fd_image).imageScaleType(ImageScaleType.EXACTLY).build();
  /**
   * Null until the activity fills it; getPhoto and getCount treat null as an empty grid.
   */
  ArrayList<HashMap<String, String>> photos;

  PhotoGridAdapter(ShowPhotoActivity activity)
  {
    this.activity = activity;
  }

  public final HashMap<String, String> getPhoto(int position)
  {
    if (this.photos == null)
      return null;
    // A position outside the list throws IndexOutOfBoundsException.
    return this.photos.get(position);
  }

  public final int getCount()
  {
    if (this.photos == null)
      return 0;
    return this.photos.size();
  }

  public final Object getItem(int position)
  {
    return getPhoto(position);
  }

  public final long getItemId(int position)
  {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    PhotoGridViewHolder holder;
    if (convertView == null)
    {
      holder = new PhotoGridViewHolder(this);
      // Inflated without a parent; the grid attaches the returned view itself.
      convertView = LayoutInflater.from(this.activity).inflate(R.layout.photo_grid_item, null);
      holder.thumbnail = ((ImageView)convertView.findViewById(R.id.photo_thumbnail));
      holder.checkMark = ((ImageView)convertView.findViewById(R.id.photo_check_mark));
      convertView.setTag(holder);
    }
    else
    {
      holder = (PhotoGridViewHolder)convertView.getTag();
    }
    HashMap<String, String> photo = getPhoto(position);
    ImageLoader.getInstance().displayImage("file://" + photo.get("p"), holder.thumbnail, this.options);
    // Recycled cells may carry an old check mark, so visibility is set on every call, in both
    // directions.
    holder.checkMark.setVisibility((this.activity.selectedPaths != null) && (this.activity.selectedPaths.contains(photo.get("id"))) ? View.VISIBLE : View.GONE);
    return convertView;
  }
}

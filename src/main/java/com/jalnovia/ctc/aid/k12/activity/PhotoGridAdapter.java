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

/**
 * Each photo map needs an "id" key for selection and a "p" key holding a local file path.
 */
final class PhotoGridAdapter extends BaseAdapter
{
  final ShowPhotoActivity activity;
  /**
   * Display options are built once per adapter and reused for every cell.
   */
  DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(false).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).showImageOnLoading(R.drawable.default_fd_image).imageScaleType(ImageScaleType.EXACTLY).build();
  ArrayList<HashMap<String, String>> photos;

  private PhotoGridAdapter(ShowPhotoActivity paramShowPhotoActivity)
  {
    this.activity = paramShowPhotoActivity;
  }

  // Lets the activity create the adapter through the private constructor.
  PhotoGridAdapter(ShowPhotoActivity paramShowPhotoActivity, byte paramByte)
  {
    this(paramShowPhotoActivity);
  }

  /**
   * Returns null while photos is unset; an index outside the list throws.
   */
  public final HashMap<String, String> getPhoto(int paramInt)
  {
    if (this.photos == null)
      return null;
    return (HashMap)this.photos.get(paramInt);
  }

  public final int getCount()
  {
    if (this.photos == null)
      return 0;
    return this.photos.size();
  }

  public final Object getItem(int paramInt)
  {
    return getPhoto(paramInt);
  }

  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    PhotoGridViewHolder localPhotoGridViewHolder;
    // The holder is inflated and cached only for a fresh view; recycled views reuse their tag.
    if (paramView == null)
    {
      localPhotoGridViewHolder = new PhotoGridViewHolder(this);
      paramView = LayoutInflater.from(this.activity).inflate(R.layout.photo_grid_item, null);
      localPhotoGridViewHolder.thumbnail = ((ImageView)paramView.findViewById(R.id.photo_thumbnail));
      localPhotoGridViewHolder.checkMark = ((ImageView)paramView.findViewById(R.id.photo_check_mark));
      paramView.setTag(localPhotoGridViewHolder);
    }
    else
    {
      localPhotoGridViewHolder = (PhotoGridViewHolder)paramView.getTag();
    }
    HashMap localHashMap = getPhoto(paramInt);
    ImageLoader.getInstance().displayImage("file://" + (String)localHashMap.get("p"), localPhotoGridViewHolder.thumbnail, this.options);
    // Reset on every bind, since a recycled cell still shows the previous photo's mark.
    localPhotoGridViewHolder.checkMark.setVisibility((this.activity.selectedPaths != null) && (this.activity.selectedPaths.contains(localHashMap.get("id"))) ? View.VISIBLE : View.GONE);
    return paramView;
  }
}

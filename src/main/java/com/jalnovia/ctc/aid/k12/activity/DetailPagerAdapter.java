package com.jalnovia.ctc.aid.k12.activity;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

final class DetailPagerAdapter extends PagerAdapter
{
  final ShowPhotoDetailActivity activity;
  DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(false).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).build();

  private DetailPagerAdapter(ShowPhotoDetailActivity paramShowPhotoDetailActivity)
  {
    this.activity = paramShowPhotoDetailActivity;
  }

  // Lets the activity create the adapter through the private constructor.
  DetailPagerAdapter(ShowPhotoDetailActivity paramShowPhotoDetailActivity, byte paramByte)
  {
    this(paramShowPhotoDetailActivity);
  }

  public final void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
  {
    // Clearing the drawable after removal drops the page's reference to its loaded bitmap.
    View localView = (View)paramObject;
    paramViewGroup.removeView(localView);
    ((ImageView)localView).setImageDrawable(null);
  }

  public final int getCount()
  {
    // The page count follows the activity's paths; null means an empty pager.
    if (this.activity.paths == null)
      return 0;
    return this.activity.paths.size();
  }

  public final Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
  {
    ImageView localImageView = new ImageView(this.activity);
    localImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    // -1 is MATCH_PARENT, so each page fills the pager in both directions.
    localImageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
    String str = (String)this.activity.paths.get(paramInt);
    paramViewGroup.addView(localImageView);
    ImageLoader.getInstance().displayImage("file://" + str, localImageView, this.options);
    // The ImageView itself is the page key, matching the identity test in isViewFromObject.
    return localImageView;
  }

  public final boolean isViewFromObject(View paramView, Object paramObject)
  {
    return paramView == paramObject;
  }
}

/*
 * Supplies one full-size ImageView per entry of the activity's paths list, loading each local file
 * asynchronously through ImageLoader and dropping the view when the pager discards its page.
 */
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
  /**
   * With no memory or disk cache, each page reloads from its file every time it is built; RGB_565
   * uses 2 bytes per pixel instead of 4, halving bitmap memory.
   */
  DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(false).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).build();

  DetailPagerAdapter(ShowPhotoDetailActivity activity)
  {
    this.activity = activity;
  }

  public final void destroyItem(ViewGroup container, int position, Object object)
  {
    View view = (View)object;
    // The view is both the page and its key; removing it and clearing its drawable lets its bitmap
    // be released.
    container.removeView(view);
    ((ImageView)view).setImageDrawable(null);
  }

  public final int getCount()
  {
    if (this.activity.paths == null)
      return 0;
    return this.activity.paths.size();
  }

  public final Object instantiateItem(ViewGroup container, int position)
  {
    ImageView imageView = new ImageView(this.activity);
    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    // Each page fills the pager in both directions.
    imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    String path = this.activity.paths.get(position);
    container.addView(imageView);
    ImageLoader.getInstance().displayImage("file://" + path, imageView, this.options);
    return imageView;
  }

  public final boolean isViewFromObject(View view, Object object)
  {
    return view == object;
  }
}

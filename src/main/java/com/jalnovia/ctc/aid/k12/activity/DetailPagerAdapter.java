package com.jalnovia.ctc.aid.k12.activity;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.b.a.b.DisplayImageOptions;
import com.b.a.b.ImageLoader;
import com.b.a.b.a.ImageScaleType;

final class DetailPagerAdapter extends PagerAdapter
{
  final ShowPhotoDetailActivity activity;
  DisplayImageOptions options = new com.b.a.b.e_2().a(false).b(false).c().a(Bitmap.Config.RGB_565).a(ImageScaleType.EXACTLY).d();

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
    ImageLoader.a().a("file://" + str, localImageView, this.options);
    // The ImageView itself is the page key, matching the identity test in isViewFromObject.
    return localImageView;
  }

  public final boolean isViewFromObject(View paramView, Object paramObject)
  {
    return paramView == paramObject;
  }
}

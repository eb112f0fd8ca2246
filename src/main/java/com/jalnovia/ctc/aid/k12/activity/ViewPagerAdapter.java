package com.jalnovia.ctc.aid.k12.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

/**
 * Pager over a fixed list of prebuilt views; pages are only attached and detached, never created.
 */
final class ViewPagerAdapter extends PagerAdapter
{
  final ViewpageActivity activity;
  private final ArrayList pages;

  ViewPagerAdapter(ViewpageActivity paramViewpageActivity, ArrayList paramArrayList)
  {
    this.activity = paramViewpageActivity;
    this.pages = paramArrayList;
  }

  public final void destroyItem(View paramView, int paramInt, Object paramObject)
  {
    ((ViewPager)paramView).removeView((View)this.pages.get(paramInt));
  }

  public final void finishUpdate(View paramView)
  {
  }

  public final int getCount()
  {
    return this.pages.size();
  }

  /**
   * Returns the view itself as the key, so isViewFromObject can compare by identity.
   */
  public final Object instantiateItem(View paramView, int paramInt)
  {
    ((ViewPager)paramView).addView((View)this.pages.get(paramInt));
    return this.pages.get(paramInt);
  }

  public final boolean isViewFromObject(View paramView, Object paramObject)
  {
    return paramView == paramObject;
  }

  public final void restoreState(Parcelable paramParcelable, ClassLoader paramClassLoader)
  {
  }

  /**
   * Returning null means no pager state is saved or restored.
   */
  public final Parcelable saveState()
  {
    return null;
  }

  public final void startUpdate(View paramView)
  {
  }
}

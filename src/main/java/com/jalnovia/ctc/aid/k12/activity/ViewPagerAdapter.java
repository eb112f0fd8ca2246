/*
 * Pages through a fixed list of prebuilt views, using each view as its own page key, through the
 * View-based PagerAdapter callbacks.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

final class ViewPagerAdapter extends PagerAdapter
{
  final ViewpageActivity activity;
  private final ArrayList<View> pages;

  ViewPagerAdapter(ViewpageActivity activity, ArrayList<View> pages)
  {
    this.activity = activity;
    this.pages = pages;
  }

  /**
   * Removes the view stored at that position; the list itself is never changed, so the page can be
   * added again later.
   */
  public final void destroyItem(View container, int position, Object object)
  {
    ((ViewPager)container).removeView(this.pages.get(position));
  }

  public final void finishUpdate(View container)
  {
  }

  public final int getCount()
  {
    return this.pages.size();
  }

  public final Object instantiateItem(View container, int position)
  {
    ((ViewPager)container).addView(this.pages.get(position));
    return this.pages.get(position);
  }

  public final boolean isViewFromObject(View container, Object object)
  {
    return container == object;
  }

  public final void restoreState(Parcelable state, ClassLoader loader)
  {
  }

  public final Parcelable saveState()
  {
    // Returning null means the adapter saves no state, which matches the empty restoreState.
    return null;
  }

  public final void startUpdate(View container)
  {
  }
}

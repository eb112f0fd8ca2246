/*
 * Keeps the detail screen in step with the pager: each newly selected page updates the activity's
 * position, the counter text and the selection icon.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

final class DetailPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final ShowPhotoDetailActivity activity;
  private final TextView counter;

  DetailPageChangeListener(ShowPhotoDetailActivity activity, TextView counter)
  {
    this.activity = activity;
    this.counter = counter;
  }

  public final void onPageScrollStateChanged(int state)
  {
  }

  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  public final void onPageSelected(int position)
  {
    this.activity.position = position;
    // The leading sum is numeric before concatenation, so page 0 of 5 shows "1 / 5"; null paths
    // show a total of 0.
    this.counter.setText(this.activity.position + 1 + " / " + (this.activity.paths != null ? this.activity.paths.size() : 0));
    this.activity.updateSelectIcon(position);
  }
}

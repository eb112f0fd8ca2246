/*
 * Tracks which album cover page GrowUpHomeActivity shows. Each selection stores the position in
 * currentPosition and rewrites the index label. For example, position 2 of 5 covers shows "3 / 5".
 * Scroll events are ignored.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.support.v4.view.ViewPager;

final class GrowUpPageChangeListener implements ViewPager.OnPageChangeListener {

    final GrowUpHomeActivity activity;

    GrowUpPageChangeListener(GrowUpHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        activity.currentPosition = position;
        activity.indexView.setText((activity.currentPosition + 1) + " / "
                + (activity.covers == null ? 0 : activity.covers.size()));
    }
}

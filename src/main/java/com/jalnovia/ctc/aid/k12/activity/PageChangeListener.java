/*
 * Keeps the banner page dots in step with the ViewPager by highlighting the dot for the selected
 * page.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.support.v4.view.ViewPager;

import com.jalnovia.ctc.aid.k12.R;

final class PageChangeListener implements ViewPager.OnPageChangeListener {

    final MainActivity activity;

    PageChangeListener(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(final int state)
    {
    }

    @Override
    public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels)
    {
    }

    @Override
    public final void onPageSelected(final int index)
    {
        // The page index wraps by the dot count. With 4 dots, page 5 highlights dot 1 and every
        // other dot gets the plain background.
        for(int i = 0; i < activity.pageDots.length; i++)
        {
            activity.pageDots[(index % activity.pageDots.length)].setBackgroundResource(R.drawable.campus_d_c);
            if((index % activity.pageDots.length) != i)
            {
                activity.pageDots[i].setBackgroundResource(R.drawable.campus_d);
            }
        }
    }
}

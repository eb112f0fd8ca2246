/*
 * Page-change listener for ViewpageActivity's three-page intro. Only onPageSelected acts: it sets
 * indicator1 to indicator3 to the selected or plain drawable and stores the page in currentPage.
 * It reads the previous currentPage to build a one-page TranslateAnimation for a step between
 * neighbouring pages, then sets fill-after and a 300 ms duration on it. The activity field has no
 * constructor, so whoever creates the listener assigns it.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

import com.jalnovia.ctc.aid.k12.R;

/**
 * Highlights the indicator for the selected page and records the new page index in the activity's
 * currentPage.
 */
public class IntroPageChangeListener
	implements ViewPager.OnPageChangeListener
{

	/**
	 * Must be set before any page change arrives, because every branch dereferences it.
	 */
	ViewpageActivity activity;

	@Override
	public void onPageScrollStateChanged(int state)
	{
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int offsetPixels)
	{
	}

	@Override
	public void onPageSelected(int position)
	{
		// Stays null for any jump larger than one page, such as 0 to 2, and for indexes outside 0
		// to 2.
		TranslateAnimation animation = null;
		// Pages 0 to 2 each mark one indicator as selected and the other two as plain. Any other
		// index changes no indicator but still updates currentPage.
		switch (position)
		{
		case 0:
			activity.indicator1.setImageDrawable(activity.getResources().getDrawable(R.drawable.campus_d_c));
			activity.indicator2.setImageDrawable(activity.getResources().getDrawable(R.drawable.campus_d));
			activity.indicator3.setImageDrawable(activity.getResources().getDrawable(R.drawable.campus_d));
			// An animation is only built for a move of exactly one page. For example, going from 1
			// to 0 gives TranslateAnimation(1, 0, 0, 0).
			if (activity.currentPage == position + 1)
			{
				animation = new TranslateAnimation(position + 1, position, 0.0F, 0.0F);
			}
			break;
		case 1:
			activity.indicator1.setImageDrawable(activity.getResources().getDrawable(R.drawable.campus_d));
			activity.indicator2.setImageDrawable(activity.getResources().getDrawable(R.drawable.campus_d_c));
			activity.indicator3.setImageDrawable(activity.getResources().getDrawable(R.drawable.campus_d));
			// A step from 0 to 1 gives TranslateAnimation(0, 1, 0, 0), and the inner break skips
			// the check for a step from the other side.
			if (activity.currentPage == position - 1)
			{
				animation = new TranslateAnimation(position - 1, position, 0.0F, 0.0F);
				break;
			}
			if (activity.currentPage == position + 1)
			{
				animation = new TranslateAnimation(position + 1, position, 0.0F, 0.0F);
			}
			break;
		case 2:
			activity.indicator3.setImageDrawable(activity.getResources().getDrawable(R.drawable.campus_d_c));
			activity.indicator2.setImageDrawable(activity.getResources().getDrawable(R.drawable.campus_d));
			activity.indicator1.setImageDrawable(activity.getResources().getDrawable(R.drawable.campus_d));
			// Only arriving from page 1 builds an animation here, TranslateAnimation(1, 2, 0, 0).
			if (activity.currentPage == position - 1)
			{
				animation = new TranslateAnimation(position - 1, position, 0.0F, 0.0F);
				break;
			}
			break;
		default:
			break;
		}
		// Written after the switch so the comparisons above still see the previous page.
		activity.currentPage = position;
		// Fill-after keeps the end position once the 300 ms run ends; both settings apply only
		// when a one-page move built an animation.
		if (animation != null)
		{
			animation.setFillAfter(true);
			animation.setDuration(300L);
		}
	}
}

/*
 * Keeps the page counter of FdImgDetailActivity in step with its ViewPager; only page selection is
 * handled, and the scroll callbacks do nothing.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.support.v4.view.ViewPager;

final class ImageDetailPageListener implements ViewPager.OnPageChangeListener{
	
	final FdImgDetailActivity activity;
	ImageDetailPageListener(FdImgDetailActivity activity){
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
		// Shows a 1-based index over the image count: selecting position 2 of 5 images gives
		// "3/5". With no circleMessage the total reads 0.
		activity.indexView.setText((position + 1) + "/"+
				(activity.circleMessage == null ? 0 : activity.circleMessage
				.getImgCount()));
	}
	
}

package com.jalnovia.ctc.aid.k12.activity;

import android.support.v4.view.ViewPager;

final class ImageDetailPageListener implements ViewPager.OnPageChangeListener{
	
	final FdImgDetailActivity activity;
	ImageDetailPageListener(FdImgDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	/**
	 * Shows a 1-based page number over the total: index 2 of 5 images shows "3/5". The total is 0
	 * when no message is loaded.
	 */
	@Override
	public final void onPageSelected(int id) {
		activity.indexView.setText((id + 1) + "/"+
				(activity.circleMessage == null ? 0 : activity.circleMessage
				.getImgCount()));
	}
	
}

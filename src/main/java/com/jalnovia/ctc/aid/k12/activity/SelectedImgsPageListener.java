package com.jalnovia.ctc.aid.k12.activity;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

final class SelectedImgsPageListener implements ViewPager.OnPageChangeListener
{
	final FdTbSelectedImgsDetailActivity activity;
	private final TextView pageCountView;
	
	SelectedImgsPageListener(FdTbSelectedImgsDetailActivity activity, TextView textView)
	{
		this.activity = activity;
		pageCountView = textView;
	}

	@Override
	public final void onPageScrollStateChanged(int state)
	{	
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{	
	}

	@Override
	public final void onPageSelected(int position)
	{
		// Stored first so the counter and updateSelectIcon both use the new page. The counter is
		// 1-based: position 0 of 4 shows "1 / 4".
		activity.position = position;
		pageCountView.setText((activity.position + 1) + " / " + activity.total);
		activity.updateSelectIcon(position);
	}


}

/*
 * Toggles the selection of the image on the current ViewPager page when the right title button is
 * tapped; taps on other views are ignored.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.view.View;

import com.jalnovia.ctc.aid.k12.R;

final class SelectedImgsClickListener implements View.OnClickListener
{
	final FdTbSelectedImgsDetailActivity activity;
	
	SelectedImgsClickListener(FdTbSelectedImgsDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{	
		switch (view.getId())
		{
			case R.id.btn_right:
				activity.toggleSelection(activity.viewPager.getCurrentItem());
				break;
			default:
				break;
		}
	}
}

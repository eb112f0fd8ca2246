/*
 * Closes the image detail activity when any page image is tapped, reaching the activity through
 * the pager adapter that created the listener.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.view.View;

final class ImageDetailClickListener implements View.OnClickListener
{
	final ImageDetailPagerAdapter adapter;
	
	ImageDetailClickListener(ImageDetailPagerAdapter imageAdapter)
	{
		this.adapter = imageAdapter;
	}

	@Override
	public final void onClick(View view)
	{
		adapter.activity.finish();
	}
}

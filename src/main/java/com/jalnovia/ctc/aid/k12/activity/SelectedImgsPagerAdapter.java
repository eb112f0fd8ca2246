/*
 * Feeds the image preview pager of FdTbSelectedImgsDetailActivity. Pages come from two activity
 * lists in order: in-memory bitmaps first, then local file paths. The page count is the activity's
 * total field. Bitmaps are set on the view directly, and paths are loaded through Universal Image
 * Loader.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 *  图片预览适配器 
 * */
final class SelectedImgsPagerAdapter extends PagerAdapter
{
	final FdTbSelectedImgsDetailActivity activity;
	/**
	 * There is no disk cache here: only the memory cache and RGB_565 decoding are used for these
	 * previews.
	 */
	com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()   
														.cacheInMemory(true)
														.cacheOnDisk(false)
														.considerExifParams(true)		
														.bitmapConfig(Bitmap.Config.RGB_565) 	
														.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY) 
														.build();
	
	SelectedImgsPagerAdapter(FdTbSelectedImgsDetailActivity activity)
	{	
		this.activity = activity;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object)
	{
		// Removing the view and clearing its drawable releases the bitmap reference of a page that
		// has left the pager.
		container.removeView((View)object);

		ImageView imageView = (ImageView)object;	
	    imageView.setImageDrawable(null);
	}

	@Override
	public final int getCount()
	{
		return activity.total;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position)
	{
		ImageView imageView = new ImageView(activity);
		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		
		// Paths are indexed after the bitmaps. With 2 bitmaps and 3
		// paths, position 3 is imagePaths.get(1).
		int bitmapCount = 0;
		// A null bitmap list counts as zero, so every position then indexes straight into
		// imagePaths.
		if(activity.bitmaps == null)
			bitmapCount = 0;
		else
			bitmapCount = activity.bitmaps.size();
		
		Object item = null;	
		if((activity.bitmaps != null) && (bitmapCount > position))
			item = activity.bitmaps.get(position);
		else if((activity.imagePaths != null) && (bitmapCount + activity.imagePaths.size() > position))			
			item = activity.imagePaths.get(position - bitmapCount);
		
		if(item instanceof Bitmap)	
		{
			Bitmap bitmap = (Bitmap)item;
			imageView.setImageBitmap(bitmap);
		}
		else
		{
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("file://"+item, imageView, options);
		}
		
		container.addView(imageView);
		return imageView;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object)
	{
		// Pages are keyed by their own view.
		return view == object;
	}
}

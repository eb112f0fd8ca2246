/*
 * Supplies full-screen, zoomable image pages for FdImgDetailActivity. The page count and image
 * URLs come from the activity's circleMessage. Each page is a PhotoView loaded asynchronously by
 * Universal Image Loader with the shared options, and tapping any page closes the activity.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.hx.widget.photoview.PhotoView;

final class ImageDetailPagerAdapter extends PagerAdapter{

	final FdImgDetailActivity activity;
	/**
	 * Images are cached in memory and on disk and decoded as RGB_565, which uses half the memory
	 * per pixel of ARGB_8888. They are scaled exactly to the view, and a spinner drawable shows
	 * while they load.
	 */
	com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
	.cacheInMemory(true)
	.cacheOnDisk(true)
	.considerExifParams(true)
	.bitmapConfig(Bitmap.Config.RGB_565)
	.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
	.showImageOnLoading(R.drawable.sc_publish_spinner_temp)
	.build();
	
	ImageDetailPagerAdapter(FdImgDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void destroyItem(ViewGroup container, int position, Object view) {
		// Clearing the drawable after removal drops the page's reference to its bitmap.
		container.removeView((View)view);
		ImageView imageView = (ImageView) view;
		imageView.setImageDrawable(null);
	}

	@Override
	public final int getCount() {
		// Zero pages when no message is set, which also keeps instantiateItem from reading a null
		// circleMessage.
		return (activity.circleMessage == null ? 0 : activity.circleMessage.getImgCount());
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		ImageView img = new PhotoView(activity);
		img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		
		// The pager calls this only for positions below getCount, so circleMessage is non-null
		// here.
		String urlString = activity.circleMessage.getImgUrl(position);
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(urlString, img, options);
		container.addView(img);
		img.setOnClickListener(new ImageDetailClickListener(this));
		return img;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the page key.
		return view == object;
	}
}

/*
 * Backs the image grid of FdTbSendImgActivity. The cells list imagePaths first, then
 * selectedPaths, followed by one extra cell that shows the add-image icon.
 * SendImgItemClickListener relies on that add cell sitting at getCount() - 1.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.widget.SquareImageView;

final class SendImgGridAdapter extends BaseAdapter {
	final FdTbSendImgActivity activity;
	/**
	 * Thumbnails use a memory-only cache and RGB_565 decoding, with a default placeholder shown
	 * while each one loads.
	 */
	private com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheInMemory(
			true).cacheOnDisk(false).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(
			com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).showImageOnLoading(R.drawable.default_fd_image).build();

	SendImgGridAdapter(FdTbSendImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		int count = activity.imagePaths == null ? 0 : activity.imagePaths.size();
		if (activity.selectedPaths != null)
			count += activity.selectedPaths.size();
		// The extra one is the add cell. For example, 2 imagePaths and 1 selected path give 4
		// cells: positions 0 to 2 are images and position 3 is the add cell. Null lists count as
		// empty.
		return count + 1;
	}

	@Override
	public final Object getItem(int position) {
		// Indexes imagePaths first, then selectedPaths shifted by the imagePaths size. Past both
		// lists it returns null, as it does for the add cell.
		int imageCount = activity.imagePaths == null ? 0 : activity.imagePaths.size();
		if ((activity.imagePaths != null) && (imageCount > position))
			return activity.imagePaths.get(position);
		if ((activity.selectedPaths != null)
				&& (imageCount + activity.selectedPaths.size() > position))
			return activity.selectedPaths.get(position - imageCount);
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			// Views are recycled, so the scale type is set only when a new cell is built.
			convertView = new SquareImageView(activity);
			((ImageView) convertView).setScaleType(ImageView.ScaleType.FIT_XY);
		}

		if (position == getCount() - 1) {
			// A recycled view may still have a pending load; cancelling it stops that image from
			// later replacing the add icon.
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().cancelDisplayTask((ImageView) convertView);
			((ImageView) convertView)
					.setImageResource(R.drawable.add_img);
		} else {
			Object item = getItem(position);
			if ((item instanceof Bitmap))
				((ImageView) convertView).setImageBitmap((Bitmap) item);
			else
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("file://" + getItem(position),
						(ImageView) convertView, this.options);
		}
		return convertView;
	}
}

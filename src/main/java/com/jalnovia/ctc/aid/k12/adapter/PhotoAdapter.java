/*
 * Supplies square, center-cropped thumbnails for one grid, one cell per url. Each url is handed to
 * the shared image loader with the album adapter's display options.
 */
package com.jalnovia.ctc.aid.k12.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalnovia.ctc.aid.k12.widget.SquareImageView;

/**
 * Thumbnails for one album message. AlbumMessageAdapter assigns urls directly before each notify.
 */
final class PhotoAdapter extends BaseAdapter{
	String[] urls;
	final AlbumMessageAdapter adapter;

	PhotoAdapter(AlbumMessageAdapter adapter) {
		this.adapter = adapter;
	}

	private String getUrl(int position) {
		// A null urls array reads as an empty grid: getCount returns 0 and items are null.
		return this.urls == null ? null : this.urls[position];
	}

	@Override
	public final int getCount() {
		return this.urls == null ? 0 : this.urls.length;
	}

	@Override
	public final Object getItem(int position) {
		return this.getUrl(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup container) {
		ImageView imageView = null;
		// New cells need the album adapter's activity as their context; recycled cells are reused
		// as ImageViews.
		if (convertView == null) {
			SquareImageView photoView = new SquareImageView(adapter.activity);
			photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView = photoView;
		} else {
			imageView = (ImageView) convertView;
		}

		String url = this.getUrl(position);
		// The loader targets the cell view itself, so a reused cell shows the image for its new
		// url.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, this.adapter.displayOptions);

		return imageView;
	}
	
}

/*
 * Feeds the image grid of one message row from an array of image URLs. When collapsed it shows up
 * to 9 cells, and with more than 9 images the ninth becomes a cell showing the total count.
 * expandAll shows every image. CircleMessageAdapter swaps in new URLs and resets showAll on each
 * bind.
 */
package com.jalnovia.ctc.aid.k12.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.widget.SquareImageView;
import com.jalnovia.ctc.aid.k12.widget.SquareLayout;

final class ImageGridAdapter extends BaseAdapter {
	/**
	 * Set directly by CircleMessageAdapter; null gives an empty grid.
	 */
	String[] imageUrls;
	boolean showAll;

	final CircleMessageAdapter adapter;

	ImageGridAdapter(CircleMessageAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Returns null while no array is set; an index past the array throws.
	 */
	private String getImageUrl(int paramInt) {
		String str = null;
		if (this.imageUrls != null)
			str = this.imageUrls[paramInt];
		return str;
	}

	public final void expandAll() {
		this.showAll = true;
		notifyDataSetInvalidated();
	}

	@Override
	public final int getCount() {
		// Example: 12 URLs give 9 cells collapsed and 12 once showAll is set; 5 URLs give 5 either
		// way.
		int number=0;
		
		if(imageUrls == null){
			number = 0;
		}else if(showAll == true){
			number = imageUrls.length;
		}else{
			if(imageUrls.length <=9){
				number = imageUrls.length;
			}else{
				number = 9;
			}
		}
		return number;
	}

	@Override
	public final Object getItem(int paramInt) {
		return getImageUrl(paramInt);
	}

	@Override
	public final long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public final View getView(int paramInt, View paramView,
			ViewGroup paramViewGroup) {
		View localObject = null;
		// The count cell is inflated anew each time, never taken from a recycled view, and shows
		// the full image count, e.g. 12.
		if (!this.showAll) {
			// 当页面不是全部显示的时候，
			if ((paramInt == 8)// 第九个
					&& (this.imageUrls != null)// 图片数组不为空
					&& (this.imageUrls.length > 9))// imageUrls[]数组长度大于9
			{
				localObject = LayoutInflater
						.from(this.adapter.activity)
						.inflate(R.layout.k12_m_circle_gridview_item_more,
								null);
				TextView localTextView = (TextView) ((View) localObject)
						.findViewById(R.id.tv_more_textview);
				localTextView
						.setText(this.adapter.activity
								.getResources()
								.getString(
										R.string.m_circle_image_gridview_show_more_picture,
										Integer.valueOf(this.imageUrls == null ? 0
												: this.imageUrls.length)));
				paramView = (View) localObject;
				return paramView;
			}
		}
		// A recycled SquareLayout is not reused for an image and is replaced by a new square image
		// view; any other recycled view is reused as an ImageView.
		if ((paramView == null) || ((paramView instanceof SquareLayout))) {
			SquareImageView localObject1 = new SquareImageView(
					this.adapter.activity);
			paramView = (View) localObject1;
			((SquareImageView) localObject1)
					.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		String str = getImageUrl(paramInt);
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(str, (ImageView) paramView,
				this.adapter.imageOptions);

		return paramView;
	}
}

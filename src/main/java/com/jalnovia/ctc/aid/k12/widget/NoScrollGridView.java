/*
 * GridView measured as tall as its content needs, so inside a scrolling parent it shows every row
 * instead of scrolling.
 */
package com.jalnovia.ctc.aid.k12.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 自定义的GridView，不可滚动.
 */
public class NoScrollGridView extends GridView {

	public NoScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 重写onMeasure方法，设置MeasureSpec的按size右移2位，根据Integer的最大值算出大小
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MeasureSpec keeps its mode in the top two bits, so MAX_VALUE >> 2 is the largest size it
		// can carry.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}

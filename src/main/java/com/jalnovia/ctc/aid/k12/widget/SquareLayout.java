/*
 * RelativeLayout measured as a square whose side is the width its parent allows; children are then
 * measured inside that exact square.
 */
package com.jalnovia.ctc.aid.k12.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 正方形RelativeLayout.
 */
public class SquareLayout extends RelativeLayout {

	public SquareLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 使宽高相等，即为正方形
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 测量正方形宽高等于上面得到的宽度值
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		// Example: AT_MOST 400 wide under any height spec gives 400 by 400.
		int size = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		super.onMeasure(size, size);
	}
}

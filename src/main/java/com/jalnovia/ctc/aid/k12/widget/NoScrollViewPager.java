package com.jalnovia.ctc.aid.k12.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 禁用滑动的ViewPager
 */
public class NoScrollViewPager extends ViewPager {
	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Never intercepting means the pager never takes a gesture away from its children.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches no child takes are not handled either, so a swipe never changes the page.
		return false;
	}
}

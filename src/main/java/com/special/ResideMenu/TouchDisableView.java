/*
 * setContent swaps the single hosted child, and setTouchDisable flips the flag that
 * onInterceptTouchEvent returns for every event.
 */
package com.special.ResideMenu;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Hosts the activity's content for ResideMenuView. While touches are disabled (the menu is open),
 * every touch stops here instead of reaching the content, so the click listener that
 * MenuAnimationListener sets on this view closes the menu.
 */
public final class TouchDisableView extends FrameLayout
{
	private View content;
	/**
	 * Starts false, so touches reach the content until setTouchDisable(true).
	 */
	private boolean touchDisabled = false;

	public TouchDisableView(Context context)
	{
		super(context);
	}

	/**
	 * Replaces the hosted content with the given view, which fills this view.
	 */
	public final void setContent(View content)
	{
		// Removing the old view first keeps exactly one content child.
		if (this.content != null) removeView(this.content);
		this.content = content;
		addView(this.content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public final void setTouchDisable(boolean disabled)
	{
		touchDisabled = disabled;
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent ev)
	{
		// Returning true already on the down event keeps the content from seeing any part of the
		// gesture; the flag is read per event, so a change applies from the next one.
		return touchDisabled;
	}
}

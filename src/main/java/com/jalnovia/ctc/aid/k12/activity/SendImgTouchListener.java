/*
 * Hides the soft keyboard of FdTbSendImgActivity whenever the watched view is touched. This is
 * skipped when the window's soft input mode is exactly SOFT_INPUT_STATE_HIDDEN or when nothing has
 * focus.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

final class SendImgTouchListener implements View.OnTouchListener {

	final FdTbSendImgActivity activity;

	SendImgTouchListener(FdTbSendImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				&& activity.getCurrentFocus() != null) {
			activity.inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		// Returning false leaves the touch unconsumed, so the view still goes on to handle it
		// normally.
		return false;
	}
}

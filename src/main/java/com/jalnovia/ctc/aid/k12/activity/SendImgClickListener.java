/*
 * Handles the title buttons of FdTbSendImgActivity: the right button sends the message, and the
 * left button hides the soft keyboard and closes the screen.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jalnovia.ctc.aid.k12.R;

final class SendImgClickListener implements View.OnClickListener {

	final FdTbSendImgActivity activity;

	SendImgClickListener(FdTbSendImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_right:
			activity.sendMessage();
			break;
		case R.id.btn_left:
			// The keyboard is hidden only when the input manager and a focused view both exist,
			// because the window token comes from the focused view; the activity finishes either
			// way.
			if (activity.inputMethodManager != null
					&& activity.getCurrentFocus() != null)
				activity.inputMethodManager
						.hideSoftInputFromWindow(activity.getCurrentFocus()
								.getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
			activity.finish();
			break;
		default:
			break;
		}
	}
}

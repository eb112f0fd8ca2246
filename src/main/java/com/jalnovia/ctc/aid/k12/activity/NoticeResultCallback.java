/*
 * Handles the notice request result for NoticeActivity and picks the next step from the code and
 * result.
 */
package com.jalnovia.ctc.aid.k12.activity;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.request.ResultCallback;
import com.jalnovia.ctc.aid.k12.request.SessionHelper;
import com.jalnovia.ctc.aid.k12.util.ToastHelper;

final class NoticeResultCallback extends ResultCallback {
	NoticeResultCallback(final NoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onResult(final int code, final Object result) {
		// Both indicators are closed before branching, so every outcome, errors included, stops
		// them.
		activity.refreshListView.onRefreshComplete();
		activity.loadingDialog.dismiss();
		if (code == 1 && result != null) {
			// A result equal to "F5000" calls SessionHelper.ensureLogin, whose continuation
			// reloads the notices. Any other success starts the background task. Failure updates
			// the empty view and shows a toast.
			if ("F5000".equals(result)) {
				SessionHelper.ensureLogin(activity, new LocationRetryCallback(
						this));
			} else {
				NoticeActivity.runBackgroundTask(activity);
			}
		} else {
			activity.updateEmptyView();
			ToastHelper.showShortResToast(R.string.net_error);
		}
	}

	final NoticeActivity activity;
}

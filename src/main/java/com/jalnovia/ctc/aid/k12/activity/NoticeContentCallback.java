/*
 * Handles the notice content request. On code 1 with a non-null result, the result is cast to an
 * HTML string and loaded into the activity's content view as UTF-8. Any other outcome shows the
 * network error toast.
 */
package com.jalnovia.ctc.aid.k12.activity;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.request.ResultCallback;
import com.jalnovia.ctc.aid.k12.util.ToastHelper;

final class NoticeContentCallback extends ResultCallback {
	NoticeContentCallback(final NoticeContentActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onResult(final int code, final Object result) {
		if (code == 1 && result != null) {
			final String html = (String) result;
			activity.contentView.loadDataWithBaseURL(null, html, "text/html",
					"utf-8", null);
		} else {
			ToastHelper.showShortResToast(R.string.net_error);
		}
	}

	final NoticeContentActivity activity;
}

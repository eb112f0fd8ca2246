/*
 * Refresh listener for the NoticeActivity list view; each refresh calls loadNotices on the
 * activity.
 */
package com.jalnovia.ctc.aid.k12.activity;

import com.jalnovia.ctc.aid.k12.widget.SwipeListView;
import com.jalnovia.ctc.aid.k12.widget.pullretofreshlistview.OnRefreshListener;

final class NoticeRefreshListener implements OnRefreshListener<SwipeListView> {
	NoticeRefreshListener(final NoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		activity.loadNotices();
	}

	final NoticeActivity activity;
}

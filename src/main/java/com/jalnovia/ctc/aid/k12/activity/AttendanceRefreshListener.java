/*
 * Links the pull-to-refresh gesture on AttendanceActivity's SwipeListView to the activity, so
 * attendance is reloaded each time the list is pulled.
 */
package com.jalnovia.ctc.aid.k12.activity;

import com.jalnovia.ctc.aid.k12.widget.SwipeListView;
import com.jalnovia.ctc.aid.k12.widget.pullretofreshlistview.OnRefreshListener;

final class AttendanceRefreshListener implements
		OnRefreshListener<SwipeListView> {
	final AttendanceActivity activity;

	AttendanceRefreshListener(AttendanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		this.activity.loadAttendance();
	}
}

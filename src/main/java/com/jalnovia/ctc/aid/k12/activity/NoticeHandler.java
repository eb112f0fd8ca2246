/*
 * Takes the notice lists that NoticeLoadTask and NoticeReloadTask post as message what 1000 and
 * hands them to NoticeActivity.showNotices; other message codes are ignored.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class NoticeHandler extends Handler {
	NoticeHandler(final NoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message message) {
		super.handleMessage(message);
		if (message.what == 1000) {
			NoticeActivity.showNotices(activity, (List)message.obj);
		}
	}

	final NoticeActivity activity;
}

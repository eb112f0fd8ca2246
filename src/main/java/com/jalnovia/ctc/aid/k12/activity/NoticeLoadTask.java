/*
 * Background job that reads all notices from NoticeDao and posts them to the activity's handler as
 * message what 1000 for display. Any exception is only printed, so no message is sent in that
 * case.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.os.Message;

import com.jalnovia.ctc.aid.k12.db.NoticeDao;
import com.jalnovia.ctc.aid.k12.entity.NoticeObj;

import java.util.List;

final class NoticeLoadTask implements Runnable {
	NoticeLoadTask(final NoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			final NoticeDao noticeDao = new NoticeDao(activity);
			final List<NoticeObj> notices = noticeDao.getNotices();
			final Message message = Message.obtain();
			message.what = 1000;
			message.obj = notices;
			activity.handler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final NoticeActivity activity;
}

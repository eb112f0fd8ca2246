/*
 * Follows the same flow as NoticeLoadTask but reads only unread notices. It posts them with the
 * same what 1000, so NoticeHandler shows them the same way. Exceptions are printed and nothing is
 * sent.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.os.Message;

import com.jalnovia.ctc.aid.k12.db.NoticeDao;
import com.jalnovia.ctc.aid.k12.entity.NoticeObj;

import java.util.List;

final class NoticeReloadTask implements Runnable {
	NoticeReloadTask(final NoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			final NoticeDao noticeDao = new NoticeDao(activity);
			final List<NoticeObj> notices = noticeDao.getUnreadNotices();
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

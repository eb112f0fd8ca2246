/*
 * Keeps notices for the current account in the notice table. saveNotices inserts new rows, which
 * start unread with the column default 0; getNotices and getUnreadNotices read them newest first,
 * and updateNoticeRead sets one row to read (1) while storing receiver ids in its content column.
 * The read methods fill only the id, title, sender, receiver and time fields of each NoticeObj.
 */
package com.jalnovia.ctc.aid.k12.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalnovia.ctc.aid.k12.entity.NoticeObj;

import java.util.ArrayList;
import java.util.List;

public final class NoticeDao {
	private DatabaseHelper dbHelper;

	public NoticeDao(final Context ctx) {
		this.dbHelper = DatabaseHelper.getInstance(ctx);
	}

	public List<NoticeObj> getNotices() {
		SQLiteDatabase db = this.dbHelper.getReadableDatabase();
		List<NoticeObj> msgs = new ArrayList<NoticeObj>();
		if (db.isOpen()) {
			NoticeObj msg;
			// timeSend is TEXT, so the sort uses string comparison: consistently zero-padded times
			// sort correctly, but "9:00" would rank above "10:00".
			Cursor cur = db.rawQuery("select * from notice order by timeSend desc " ,
					null);
			while (cur.moveToNext()) {
				msg = new NoticeObj();
				msg.setNotiId(cur.getString(cur.getColumnIndex("notiId")));
				msg.setTitle(cur.getString(cur.getColumnIndex("title")));
				msg.setRcvId(cur.getString(cur.getColumnIndex("rcvId")));
				msg.setRcvName(cur.getString(cur.getColumnIndex("rcvName")));
				msg.setSendName(cur.getString(cur.getColumnIndex("sendName")));
				msg.setSendId(cur.getString(cur.getColumnIndex("sendId")));
				msg.setTimeSend(cur.getString(cur.getColumnIndex("timeSend")));
				msgs.add(msg);
			}
			cur.close();
		}
		return msgs;
	}

	public final void saveNotices(final List<NoticeObj> msgs) {
		SQLiteDatabase db = this.dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			for (final NoticeObj msg : msgs) {
				ContentValues vals = new ContentValues();
				vals.put("notiId", msg.getNotiId());
				vals.put("title", msg.getTitle());
				vals.put("rcvId", msg.getRcvId());
				vals.put("rcvName", msg.getRcvName());
				vals.put("sendName", msg.getSendName());
				vals.put("sendId", msg.getSendId());
				vals.put("timeSend", msg.getTimeSend());
				// insert rather than replace: if a notiId is already stored, the insert for that
				// row fails and returns -1 while the loop goes on, so the stored row and its
				// unread flag stay as they were.
				db.insert("notice", null, vals);
			}
		}
	}
	public List<NoticeObj> getUnreadNotices() {
		SQLiteDatabase db = this.dbHelper.getReadableDatabase();
		List<NoticeObj> msgs = new ArrayList<NoticeObj>();
		if (db.isOpen()) {
			NoticeObj msg;
			// unread = 0 selects rows never passed to updateNoticeRead, since that method sets the
			// flag to 1.
			Cursor cur = db.rawQuery("select * from notice where unread = 0  order by timeSend desc " ,
					null);
			while (cur.moveToNext()) {
				msg = new NoticeObj();
				msg.setNotiId(cur.getString(cur.getColumnIndex("notiId")));
				msg.setTitle(cur.getString(cur.getColumnIndex("title")));
				msg.setRcvId(cur.getString(cur.getColumnIndex("rcvId")));
				msg.setRcvName(cur.getString(cur.getColumnIndex("rcvName")));
				msg.setSendName(cur.getString(cur.getColumnIndex("sendName")));
				msg.setSendId(cur.getString(cur.getColumnIndex("sendId")));
				msg.setTimeSend(cur.getString(cur.getColumnIndex("timeSend")));
				cur.getString(cur.getColumnIndex("unread"));
				msgs.add(msg);
			}
			cur.close();
		}
		return msgs;
	}
	/**
	 * synchronized locks only this DAO object, so calls through separate NoticeDao instances are
	 * not serialized against each other.
	 */
	public synchronized Integer updateNoticeRead(final String msgId, String rcvIds){
		SQLiteDatabase db = this.dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// Stays -1 when the database is not open; otherwise it becomes the number of rows updated,
		// 0 when no notice has that id.
		int rows = -1;
		if (db.isOpen()) {
			cv.put("content", rcvIds);
			cv.put("unread", 1);
			rows = db.update("notice", cv, "notiId = ?", new String[]{msgId});
		}
		return rows;
	}
}

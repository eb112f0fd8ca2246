/*
 * Stores memorandum entries in the per-account database and reads them back as MemorandumObj
 * lists. Saves are upserts keyed by notiId, deletes remove one entry by that key, and reads return
 * every row; all three do nothing when the database is not open.
 */
package com.jalnovia.ctc.aid.k12.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalnovia.ctc.aid.k12.entity.MemorandumObj;

import java.util.ArrayList;
import java.util.List;

public final class MemorandumDao {
	private DatabaseHelper dbHelper;

	public MemorandumDao(final Context ctx) {
		this.dbHelper = DatabaseHelper.getInstance(ctx);
	}

	public List<MemorandumObj> getMemorandums() {
		SQLiteDatabase db = this.dbHelper.getReadableDatabase();
		List<MemorandumObj> msgs = new ArrayList<MemorandumObj>();
		if (db.isOpen()) {
			MemorandumObj msg;
			// No ORDER BY is applied, so list order is whatever SQLite returns; an empty table
			// gives an empty list.
			Cursor cur = db.rawQuery("select * from memorandum" ,
					null);
			while (cur.moveToNext()) {
				msg = new MemorandumObj();
				msg.setNotiId(cur.getString(cur.getColumnIndex("notiId")));
				msg.setTitle(cur.getString(cur.getColumnIndex("title")));
				msg.setRcvId(cur.getString(cur.getColumnIndex("rcvId")));
				msg.setRcvName(cur.getString(cur.getColumnIndex("rcvName")));
				msg.setSendName(cur.getString(cur.getColumnIndex("sendName")));
				msg.setSendId(cur.getString(cur.getColumnIndex("sendId")));
				msg.setTimeSend(cur.getString(cur.getColumnIndex("timeSend")));
				msg.setType(cur.getString(cur.getColumnIndex("type")));
				msg.setContent(cur.getString(cur.getColumnIndex("content")));
				msgs.add(msg);
			}
			cur.close();
		}
		return msgs;
	}

	public final void saveMemorandum(final MemorandumObj msg) {
		SQLiteDatabase db = this.dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			ContentValues vals = new ContentValues();
			vals.put("notiId", msg.getNotiId());
			vals.put("title", msg.getTitle());
			vals.put("rcvId", msg.getRcvId());
			vals.put("rcvName", msg.getRcvName());
			vals.put("sendName", msg.getSendName());
			vals.put("sendId", msg.getSendId());
			vals.put("timeSend", msg.getTimeSend());
			vals.put("type",  msg.getType());
			vals.put("content",  msg.getContent());
			// replace on the notiId primary key: saving an entry whose notiId already exists
			// overwrites that row instead of adding a second.
			db.replace("memorandum", null, vals);
		}
	}
	public final void deleteMemorandum(final String notiId) {
		SQLiteDatabase db = this.dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			// Removes the row whose notiId matches; an unknown id deletes nothing and raises no
			// error.
			db.delete("memorandum", "notiId = ?", new String[]{notiId});
		}
	}
}

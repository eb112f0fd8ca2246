/*
 * Provides one shared SQLite helper per process for the current account, with the database file
 * chosen by account id when the helper is built. The DAOs all go through getInstance;
 * closeDatabase closes the file and drops the singleton, so the next getInstance reads the account
 * id again. onCreate builds the notice, memorandum, circles and contacts tables, and onUpgrade
 * rebuilds them empty.
 */
package com.jalnovia.ctc.aid.k12.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalnovia.ctc.aid.k12.App;

public final class DatabaseHelper extends SQLiteOpenHelper {

	private static DatabaseHelper instance;

	// One database file per account
	private DatabaseHelper(final Context ctx) {
		// The name is fixed when the singleton is built: account id "1001" gives "1001_k12.db".
		// The version is 2, so opening a file with a lower version runs onUpgrade.
		super(ctx, App.getAccId() + "_k12.db", null, 2);
	}

	public static DatabaseHelper getInstance(final Context ctx) {
		if (instance == null) {
			// Keeps the application context, so the singleton never holds on to an activity passed
			// in by a caller.
			instance = new DatabaseHelper(ctx.getApplicationContext());
		}
		return instance;
	}
	
	public static void closeDatabase() {
		if (instance != null) {
			try {
				// getWritableDatabase may open or create the file just to close it; any failure is
				// printed and the singleton is still cleared.
				SQLiteDatabase database = instance.getWritableDatabase();
				if(database != null) {
					database.close();
				}
				
			} catch(Exception e) {
				e.printStackTrace();
			}

			instance = null;
		}
	}

	@Override
	public void onCreate(final SQLiteDatabase db) {
		// notiId is the primary key of both notice and memorandum, so replace on those tables
		// updates by id; unread starts at 0.
		db.execSQL("CREATE TABLE notice ("
				+ "content TEXT, timeSend TEXT, sendName TEXT, sendId TEXT, rcvName TEXT, rcvId TEXT, title TEXT, unread INTEGER default 0, notiId TEXT PRIMARY KEY);");
		db.execSQL("CREATE TABLE memorandum ("
				+ "content TEXT, timeSend TEXT, sendName TEXT, sendId TEXT, rcvName TEXT, rcvId TEXT, title TEXT, type TEXT, notiId TEXT PRIMARY KEY);");
		db.execSQL("CREATE TABLE circles ("
				+ "circleId TEXT PRIMARY KEY, accId TEXT, dateTime TEXT, circleMsg TEXT, imageList TEXT, commentList TEXT );");
		db.execSQL("CREATE TABLE contacts ("
				+ "id TEXT PRIMARY KEY, name TEXT, imId TEXT, accType TEXT, grouping TEXT, groupType TEXT, note TEXT, key TEXT, portraitName TEXT );");
	}

	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
		// Drops and recreates all four tables, discarding stored rows; each drop has no IF EXISTS,
		// so every table must already exist.
		db.execSQL("drop table notice");
		db.execSQL("CREATE TABLE notice ("
				+ "content TEXT, timeSend TEXT, sendName TEXT, sendId TEXT, rcvName TEXT, rcvId TEXT, title TEXT, unread INTEGER default 0, notiId TEXT PRIMARY KEY);");
		db.execSQL("drop table memorandum");
		db.execSQL("CREATE TABLE memorandum ("
				+ "content TEXT, timeSend TEXT, sendName TEXT, sendId TEXT, rcvName TEXT, rcvId TEXT, title TEXT, type TEXT, notiId TEXT PRIMARY KEY);");
		db.execSQL("drop table circles");
		db.execSQL("CREATE TABLE circles ("
				+ "circleId TEXT PRIMARY KEY, accId TEXT, dateTime TEXT, circleMsg TEXT, imageList TEXT, commentList TEXT );");
		db.execSQL("drop table contacts");
		db.execSQL("CREATE TABLE contacts ("
				+ "id TEXT PRIMARY KEY, name TEXT, imId TEXT, accType TEXT, grouping TEXT, groupType TEXT, note TEXT, key TEXT, portraitName TEXT );");
	}
}

/*
 * Reads and writes the contacts table of the per-account database through the shared
 * DatabaseHelper. saveContacts replaces the whole table with a given list, and getContacts
 * rebuilds a map keyed by imId, which App.loadContacts merges into its cache.
 */
package com.jalnovia.ctc.aid.k12.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalnovia.ctc.aid.k12.entity.Contacts;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ContactDao {
	private DatabaseHelper dbHelper;

	public ContactDao(final Context ctx) {
		this.dbHelper = DatabaseHelper.getInstance(ctx);
	}
	public void saveContacts(List<Contacts> contacts){
		SQLiteDatabase db = this.dbHelper.getWritableDatabase();
		// When the database is not open, nothing is deleted or written.
		if (db.isOpen()) {
			db.delete("contacts", null, null);//每次删除表中所有数据，重写
			for (final Contacts contact : contacts) {
				ContentValues vals = new ContentValues();
				vals.put("id", contact.getId());
				vals.put("name", contact.getName());
				vals.put("imId", contact.getImId());
				vals.put("accType", contact.getAccType());
				vals.put("grouping", contact.getGrouping());
				vals.put("groupType", contact.getGroupType());
				vals.put("note", contact.getNote());
				vals.put("key", contact.getKey());
				vals.put("portraitName", contact.getPortraitName());
				// replace keys on the id primary key, so two list entries with the same id leave
				// only the later one.
				db.replace("contacts", null, vals);
			}
		}
	}
	public Map<String, Contacts> getContacts(){
		SQLiteDatabase db = this.dbHelper.getReadableDatabase();
		Map<String, Contacts> contacts=new HashMap<>();
		if (db.isOpen()) {
			Contacts contact;
			// No ORDER BY is applied, so rows come in whatever order SQLite returns them.
			Cursor cur = db.rawQuery("select * from contacts desc", null);
			while (cur.moveToNext()) {
				contact=new Contacts();
				contact.setId(cur.getString(cur.getColumnIndex("id")));
				contact.setName(cur.getString(cur.getColumnIndex("name")));
				contact.setImId(cur.getString(cur.getColumnIndex("imId")));
				contact.setAccType(cur.getString(cur.getColumnIndex("accType")));
				contact.setGrouping(cur.getString(cur.getColumnIndex("grouping")));
				contact.setGroupType(cur.getString(cur.getColumnIndex("groupType")));
				contact.setNote(cur.getString(cur.getColumnIndex("note")));
				contact.setKey(cur.getString(cur.getColumnIndex("key")));
				contact.setPortraitName(cur.getString(cur.getColumnIndex("portraitName")));
				// Keyed by imId, not by the id primary key: two rows sharing an imId collapse to
				// the one read last, and a null imId becomes the map's null key.
				contacts.put(contact.getImId(), contact);
			}
			cur.close();
		}
		return contacts;
	
	}
	
}

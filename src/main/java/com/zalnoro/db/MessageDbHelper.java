/*
 * Opens the SQLite database file for messages and creates its single message table. The table's id
 * column autoincrements, and most of its other columns have no declared type.
 */
package com.zalnoro.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MessageDbHelper extends SQLiteOpenHelper {
	private static final int VERSION =1;
	
	public MessageDbHelper(Context context) {
		super(context, "ctcare.db", null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "create table if not exists message("
				+ "messageId integer PRIMARY KEY AUTOINCREMENT,"
				+"userName,"
				+"msgType,"
				+"dispatch,"
				+"msgId long,"
				+"title,"
				+"summary,"
				+"url,"
				+"appAction,"
				+"content,"
				+"extra,"
				+"date long,"
				+"isRead integer"
				+")";
		
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade reruns onCreate, and "if not exists" leaves an existing message table and its
		// rows unchanged.
		onCreate(db);
	}

}

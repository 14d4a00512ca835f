/*
 * Keeps messages in the SQLite table "message" opened through MessageDbHelper: saves them, marks
 * them read or unread, counts them by read state and lists them newest first. Each method that
 * touches the database opens a fresh handle via openDatabase and closes it before returning, so no
 * connection is shared. Reads keep only rows whose date is within retention milliseconds of now.
 */
package com.zalnoro.message.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalnoro.bean.MessageInfo;
import com.zalnoro.db.MessageDbHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息仓库。
 */
public class MessageStore {

	private final String tag = MessageStore.class.getSimpleName();
	private Context context = null;
	// 消息保留期，默认1年
	private String retention = "1000*60*60*24*365";

	/**
	 * 构造函数。
	 */
	public MessageStore(Context context) {
		super();
		this.context = context;
	}

	/**
	 * 从游标读取一条消息。
	 */
	private MessageInfo readMessage(Cursor cursor) {
		MessageInfo msg = new MessageInfo();

		msg.setUserName(cursor.getString(cursor.getColumnIndex("userName")));
		msg.setMessageId(cursor.getInt(cursor.getColumnIndex("messageId")));

		msg.setMsgType(cursor.getString(cursor.getColumnIndex("msgType")));
		msg.setDispatch(cursor.getString(cursor.getColumnIndex("dispatch")));
		msg.setMsgId(cursor.getLong(cursor.getColumnIndex("msgId")));
		msg.setTitle(cursor.getString(cursor.getColumnIndex("title")));

		msg.setUrl(cursor.getString(cursor.getColumnIndex("url")));
		msg.setSummary(cursor.getString(cursor.getColumnIndex("summary")));
		msg.setAppAction(cursor.getString(cursor.getColumnIndex("appAction")));
		msg.setContent(cursor.getString(cursor.getColumnIndex("content")));

		msg.setExtra(cursor.getString(cursor.getColumnIndex("extra")));
		msg.setDate(cursor.getLong(cursor.getColumnIndex("date")));
		msg.setIsRead(cursor.getInt(cursor.getColumnIndex("isRead")));

		return msg;
	}

	/**
	 * 关闭游标和数据库。
	 */
	private void closeQuietly(Cursor cursor, SQLiteDatabase db) {
		closeCursor(cursor);
		closeDatabase(db);
	}

	/**
	 * 关闭数据库。
	 */
	private void closeDatabase(SQLiteDatabase db) {
		if (null != db) {
			db.close();
		}
	}

	/**
	 * 关闭查询游标。
	 */
	private void closeCursor(Cursor cursor) {
		if (null != cursor) {
			cursor.close();
		}
	}

	/**
	 * 计算已读未读消息数量。
	 *
	 * @param isRead 0未读1已读
	 */
	public int countByReadStatus(int isRead) {
		Cursor cursor = null;
		SQLiteDatabase db = null;

		List<MessageInfo> list = null;
		String selection = "";

		try {
			selection += "and " + System.currentTimeMillis() + " - date < " + retention;
			db = openDatabase();
			cursor = db.query("message", null,
					"isRead='" + isRead + "'" + selection,
					null, null, null, "date desc");
			if (null != cursor) {
				cursor.moveToFirst();

				list = new ArrayList<MessageInfo>();
				while (!cursor.isAfterLast()) {
					list.add(readMessage(cursor));
					cursor.moveToNext();
				}
			}
		} finally {
			closeQuietly(cursor, db);
		}

		return list.size();
	}

	/**
	 * 打开数据库。
	 */
	public SQLiteDatabase openDatabase() {
		return new MessageDbHelper(context).getReadableDatabase();
	}

	/**
	 * 变更消息已阅读状态（根据messageId）。
	 *
	 * @param messageId 消息ID
	 * @param isRead    0未读1已读
	 */
	public boolean updateReadByMessageId(int messageId, int isRead) {
		SQLiteDatabase db = null;
		boolean updated = false;

		try {
			db = openDatabase();
			ContentValues values = new ContentValues();
			values.put("isRead", isRead);
			updated = db.update("message", values, "messageId='" + messageId + "'", null) > 0;
		} finally {
			closeDatabase(db);
		}

		return updated;
	}

	/**
	 * 变更消息已阅读状态（根据msgId）。
	 *
	 * @param msgId  消息的msgId
	 * @param isRead 0未读1已读
	 */
	public boolean updateReadByMsgId(long msgId, int isRead) {
		SQLiteDatabase db = null;
		boolean updated = false;

		try {
			db = openDatabase();
			ContentValues values = new ContentValues();
			values.put("isRead", isRead);
			updated = db.update("message", values, "msgId='" + msgId + "'", null) > 0;
		} finally {
			closeDatabase(db);
		}

		return updated;
	}

	/**
	 * 保存消息。
	 */
	public boolean saveMessage(MessageInfo msg) {
		SQLiteDatabase db = null;
		boolean saved = false;

		// A null msg returns false without opening the database.
		if (null != msg) {
			try {
				db = openDatabase();

				ContentValues values = new ContentValues();

				values.put("userName", msg.getUserName());
				values.put("msgType", msg.getMsgType());
				values.put("dispatch", msg.getDispatch());
				values.put("msgId", msg.getMsgId());
				values.put("title", msg.getTitle());

				values.put("url", msg.getUrl());
				values.put("summary", msg.getSummary());
				values.put("content", msg.getContent());
				values.put("appAction", msg.getAppAction());

				values.put("extra", msg.getExtra());
				// The stored date is always the save time, not the date held in msg; messageId is
				// not put here.
				values.put("date", System.currentTimeMillis());
				values.put("isRead", msg.getIsRead());

				// replace inserts the row, or on a unique-key conflict removes the old row and
				// inserts this one; any exception is printed and yields false.
				saved = db.replace("message", null, values) > 0;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				closeDatabase(db);
			}
		}

		return saved;
	}

	/**
	 * 获取保留期内的全部消息。
	 */
	public List<MessageInfo> getMessages() {
		Cursor cursor = null;
		SQLiteDatabase db = null;

		List<MessageInfo> list = null;

		try {
			String selection = System.currentTimeMillis() + " - date < " + retention;
			db = openDatabase();
			cursor = db.query("message", null,
					selection, null, null, null, "date desc");
			if (null != cursor) {
				cursor.moveToFirst();

				list = new ArrayList<MessageInfo>();
				while (!cursor.isAfterLast()) {
					list.add(readMessage(cursor));
					cursor.moveToNext();
				}
			}
		} finally {
			closeQuietly(cursor, db);
		}

		return list;
	}
}

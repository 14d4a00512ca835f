/*
 * Handles a tap on a pushed message notification as a hop that always finishes itself. It copies
 * the message fields from the intent into a SharedPreferences store, stamped with the time of the
 * tap. If the main screen is running, it closes other open screens and broadcasts the fields to
 * it; otherwise it restarts at WelcomeActivity with the same fields. The static helpers load, save
 * and reset that stored message for use elsewhere.
 */
package com.zalnoro.UI;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class NotifyClick extends Activity
{

	NotifyClick activity;

	/**
	 * Reads the stored message into a map under the storage keys. Missing values come back as -1
	 * for the three numbers and an empty string for the text fields, the same values
	 * clearPendingMessage writes.
	 */
	public static Map<String, Object> loadPendingMessage()
	{
		SharedPreferences prefs = getPrefs();

		Map<String, Object> msg = new HashMap<String, Object>();
		msg.put("xunta_message_msgid",
				prefs.getLong("xunta_message_msgid", -1));
		msg.put("xunta_message_title",
				prefs.getString("xunta_message_title", ""));
		msg.put("xunta_message_url", prefs.getString("xunta_message_url", ""));
		msg.put("xunta_message_time",
				prefs.getLong("xunta_message_time", -1));
		msg.put("xunta_message_content",
				prefs.getString("xunta_message_content", ""));
		msg.put("xunta_message_time_real",
				prefs.getLong("xunta_message_time_real", -1));
		return msg;
	}

	public static boolean savePendingMessage(Long msgid, String title,
			String url, Long time, String content, long timeReal)
	{
		// Stores only when both title and url are non-null, otherwise returns false; a stored
		// result reports the outcome of a synchronous commit.
		if (title != null && url != null)
		{
			Editor editor = getPrefsEditor();
			editor.putLong("xunta_message_msgid", msgid);
			editor.putString("xunta_message_title", title);
			editor.putString("xunta_message_url", url);
			editor.putLong("xunta_message_time", time);
			// A null content is accepted: SharedPreferences treats putString with null as removing
			// the key, so a later load returns an empty string.
			editor.putString("xunta_message_content", content);
			editor.putLong("xunta_message_time_real", timeReal);
			return editor.commit();
		} else
		{
			return false;
		}
	}

	public static boolean clearPendingMessage()
	{
		// Writes exactly the defaults loadPendingMessage uses, so a cleared store reads the same
		// as one never written.
		Editor editor = getPrefsEditor();
		editor.putLong("xunta_message_msgid", -1);
		editor.putString("xunta_message_title", "");
		editor.putString("xunta_message_url", "");
		editor.putLong("xunta_message_time", -1);
		editor.putString("xunta_message_content", "");
		editor.putLong("xunta_message_time_real", -1);
		return editor.commit();
	}

	private static Editor getPrefsEditor()
	{
		// Both helpers open the same private preferences file, so saves and loads see the same
		// data.
		SharedPreferences prefs = BaiduMapApplication.getInstance()
				.getSharedPreferences("ctcare_20130428", Context.MODE_PRIVATE);
		return prefs.edit();
	}

	private static SharedPreferences getPrefs()
	{
		return BaiduMapApplication.getInstance().getSharedPreferences(
				"ctcare_20130428", Context.MODE_PRIVATE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Registered in the application's activity stack, the same list iterated below.
		BaiduMapApplication.getInstance()
				.addActivity(this);
		this.activity = this;
		Intent intent = getIntent();
		BaiduMapApplication app = null;
		Logger.logWarn("tag", "action_0"
				+ BaiduMapApplication.getInstance()
						.getActivityStack().size());

		if (intent != null && intent.getExtras() != null)
		{
			Logger.logWarn("tag", "action_1");
			// A missing msgid or time_real extra becomes 0 here, not the -1 used as the empty
			// value in storage.
			Long msgid = intent.getLongExtra("xunta_message_msgid", 0);
			String url = intent.getStringExtra("xunta_message_url");
			String title = intent.getStringExtra("xunta_message_title");
			String content = intent.getStringExtra("xunta_message_content");
			Long timeReal = intent.getLongExtra("xunta_message_time_real", 0);
			// The stored and forwarded time is when this click was handled; the sender's time
			// travels separately as timeReal.
			Long time = System.currentTimeMillis();
			// Stored before either hand-off; savePendingMessage itself skips the write when title
			// or url is null.
			NotifyClick.savePendingMessage(msgid, title, url, time, content,
					timeReal);
			app = BaiduMapApplication.getInstance();
			if (app != null)
			{
				// Whether a MainActivity exists decides the route: broadcast into it, or relaunch
				// through WelcomeActivity.
				if (MainActivity.instance != null)
				{
					Logger.logWarn("tag", "action_2");
					for (Activity act : app.getActivityStack())
					{
						// Every other stacked screen is finished except MainActivity,
						// LoginActivity, FillMoneyActivity2, FriendsGroupActivity, ManuActivity
						// and NotifyClick.
						if (!(act instanceof MainActivity)
								&& !(act instanceof LoginActivity)
								&& !(act instanceof FillMoneyActivity2)
								&& !(act instanceof FriendsGroupActivity)
								&& !(act instanceof ManuActivity)
								&& !(act instanceof NotifyClick))
						{
							act.finish();
						}
					}
					Logger.logWarn("tag", "action_3");
					// 将消息发送给主界面
					Intent sendIntent = new Intent();
					// The main screen's receiver must match this action string; the extras mirror
					// the stored fields.
					sendIntent.setAction("xunta_message_from_notification");
					sendIntent.putExtra("xunta_message_msgid", msgid);
					sendIntent.putExtra("xunta_message_title", title);
					sendIntent.putExtra("xunta_message_url", url);
					sendIntent.putExtra("xunta_message_time",
							time.longValue());
					sendIntent.putExtra("xunta_message_content", content);
					sendIntent
							.putExtra("xunta_message_time_real", timeReal);
					sendBroadcast(sendIntent);

					Logger.logWarn("tag", "action_4");
				} else
				{
					// Without both a title and a url nothing is launched, and the activity just
					// finishes below.
					if (title != null && url != null)
					{
						Logger.logWarn("tag", "action_55");
						Intent messageIntent = new Intent();
						messageIntent.setClass(this, WelcomeActivity.class);
						messageIntent
								.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						messageIntent.putExtra("xunta_message_msgid", msgid);
						messageIntent.putExtra("xunta_message_title", title);
						messageIntent.putExtra("xunta_message_url", url);
						messageIntent.putExtra("xunta_message_time",
								time.longValue());
						messageIntent.putExtra("xunta_message_content",
								content);
						messageIntent.putExtra("xunta_message_time_real",
								timeReal);
						startActivity(messageIntent);
						this.activity.finish();
						return;
					}
				}
			}
			Logger.logWarn("tag", "action_5");
		}
		Logger.logWarn("tag", "action_6");
		// Reached on every path except the WelcomeActivity launch, which finishes and returns
		// early.
		this.finish();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

}

/*
 * Routes a message to the screen that displays it, using either the intent that reached
 * MainActivity or a message saved earlier. When the intent has extras and both title and url are
 * non-null, the message opens directly if stored credentials and a current user exist. Otherwise
 * the session is cleared, the message is saved as pending, and the app restarts at
 * WelcomeActivity. Without extras, the pending message is reloaded and opened only if its saved
 * time is under five minutes old. Every path that opens a screen sets normalLaunch to false.
 */
package com.zalnoro.UI;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.util.Logger;

import java.util.Map;

class MainMessageIntentRunnable
		implements
		Runnable {

	final MainActivity activity;
	final Intent intent;

	MainMessageIntentRunnable(MainActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void run() {
		if (this.intent != null && this.intent.getExtras() != null) {
			String title = this.intent.getStringExtra("xunta_message_title");
			String url = this.intent.getStringExtra("xunta_message_url");
			Long msgID = this.intent.getLongExtra("xunta_message_msgid", -1);

			Long time = this.intent.getLongExtra("xunta_message_time", -1L);
			String content = this.intent.getStringExtra("xunta_message_content");
			Long startTime = this.intent.getLongExtra("xunta_message_time_real", 0L);
			// An empty url still passes this check and later selects MessageActivity. Only a null
			// title or url skips the message entirely.
			if (title != null && url != null) {
				activity.normalLaunch = false;
				SharedPreferences datas = activity.getSharedPreferences(
						"ctcare_20130428", Context.MODE_PRIVATE);
				String mdn = datas.getString("mdn", "");
				String pw = datas.getString("pw", "");
				// The message opens directly only when the stored mdn and pw entries are both
				// non-empty and currentUser is set.
				if (!TextUtils.isEmpty(mdn)
						&& !TextUtils.isEmpty(pw)
						&& BaiduMapApplication.currentUser != null) {
					Intent messageIntent = new Intent();
					// An empty url chooses MessageActivity and anything else MessageBrowser. The
					// time extra is not forwarded to either.
					if (TextUtils.isEmpty(url)) {
						messageIntent.setClass(activity,
								MessageActivity.class);
					} else {
						messageIntent.setClass(activity,
								MessageBrowser.class);
					}
					messageIntent.putExtra(
							"xunta_message_title",
							title);
					messageIntent.putExtra(
							"xunta_message_url",
							url);
					messageIntent.putExtra(
							"xunta_message_msgid",
							msgID);
					messageIntent.putExtra(
							"xunta_message_content",
							content);
					messageIntent.putExtra(
							"xunta_message_time_real",
							startTime);
					activity.launchActivity(messageIntent);
				} else {
					// 清除账号异常信息
					BaiduMapApplication.currentUser = null;
					BaiduMapApplication.accessToken = null;
					BaiduMapApplication.userId = null;
					BaiduMapApplication.getInstance().clearCredentials();

					// 提示未登录
					Intent loginIntent = new Intent(activity,
							WelcomeActivity.class);
					// The message, including its time, is saved as pending before the login screen
					// replaces this activity.
					NotifyClick
							.savePendingMessage(msgID, title, url, time, content, startTime.longValue());
					activity.normalLaunch = false;
					activity.launchActivity(loginIntent);
					activity.finish();
				}
			}

		} else {
			Logger.logWarn("tag", "mangdasdsaso");
			// The pending map is read by key, and each value is cast to String or Long. The time
			// compared below is the one saved with the message.
			Map<String, Object> bean = NotifyClick.loadPendingMessage();
			String title = (String) bean
					.get("xunta_message_title");
			String url = (String) bean
					.get("xunta_message_url");
			Long msgID = (Long) bean
					.get("xunta_message_msgid");
			Long time = (Long) bean
					.get("xunta_message_time");
			String content = (String) bean
					.get("xunta_message_content");
			Long startTime = (Long) bean
					.get("xunta_message_time_real");
			Long current = System.currentTimeMillis();
			Intent messageIntent = new Intent();
			// Five minutes is 300000 ms. For example, a message saved 120000 ms ago opens, while
			// one saved 400000 ms ago is ignored and normalLaunch stays as it was.
			if (current - time < 5 * 60 * 1000) {
				activity.normalLaunch = false;
				Logger.logWarn("tag", "mangdasdsaso___");
				if (TextUtils.isEmpty(url)) {
					messageIntent.setClass(activity,
							MessageActivity.class);
				} else {
					messageIntent.setClass(activity,
							MessageBrowser.class);
				}
				messageIntent.putExtra(
						"xunta_message_title", title);
				messageIntent.putExtra(
						"xunta_message_url", url);
				messageIntent.putExtra(
						"xunta_message_msgid", msgID);
				messageIntent.putExtra(
						"xunta_message_content",
						content);
				messageIntent.putExtra(
						"xunta_message_time_real", startTime);
				activity.launchActivity(messageIntent);
				Logger.logWarn("tag", "mangdasdsaso_dd__");
			}
		}
	}
}

/*
 * Turns a notification broadcast into an opened message. It switches MainActivity to tab 0 and
 * launches a message screen carrying the title, URL, id, content and time extras.
 */
package com.zalnoro.UI;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class NotificationReceiver extends BroadcastReceiver {
	NotificationReceiver(MainActivity act) {
		this.activity = act;
	}
	final MainActivity activity;

	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("xunta_message_from_notification")) {
			String title = intent.getStringExtra("xunta_message_title");
			String url = intent.getStringExtra("xunta_message_url");
			// When the id and time extras are missing they default to -1 and 0, and these values
			// are forwarded unchanged.
			Long msgId = intent.getLongExtra("xunta_message_msgid", -1);
			String content = intent.getStringExtra("xunta_message_content");
			Long timeReal = intent.getLongExtra("xunta_message_time_real", 0);
			Intent messageIntent = new Intent();

			// A null URL drops the broadcast, but an empty one is accepted: title A with an empty
			// URL opens MessageActivity, and with a non-empty URL it opens MessageBrowser.
			if (!TextUtils.isEmpty(title) && url != null) {
				int messageTabIndex = 0;
				activity.tabHost.setCurrentTab(messageTabIndex);

				if (TextUtils.isEmpty(url))
					messageIntent.setClass(activity, MessageActivity.class);
				else
					messageIntent.setClass(activity, MessageBrowser.class);
				
				messageIntent.putExtra("xunta_message_title", title);
				messageIntent.putExtra("xunta_message_url", url);
				messageIntent.putExtra("xunta_message_msgid", msgId);
				messageIntent.putExtra("xunta_message_content", content);
				messageIntent.putExtra("xunta_message_time_real", timeReal);
				activity.launchActivity(messageIntent);
			}
		}
	}
}

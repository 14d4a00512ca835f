/*
 * Refreshes the friends tab's unread badge on MessageReceiveBroadcast and ignores any other
 * action. An intent with no action throws NullPointerException, because equals is called on the
 * action.
 */
package com.zalnoro.UI;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FriendsGroupMessageReceiver extends BroadcastReceiver {

	final FriendsGroupActivity activity;
	
	FriendsGroupMessageReceiver(FriendsGroupActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		String action= intent.getAction();
		 if (action.equals("MessageReceiveBroadcast"))
		 {
			 activity.updateMsgCount();
		 }
	}
}

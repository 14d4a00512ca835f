/*
 * Receiver that asks the friends activity to refresh its message count when a message broadcast
 * arrives; it ignores other actions.
 */
package com.zalnoro.UI;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MessageReceiver extends BroadcastReceiver
{
	final FriendsActivity activity;
	
	MessageReceiver(FriendsActivity activity)
	{
		this.activity=activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		if(intent.getAction().equals("MessageReceiveBroadcast"))
		{
			activity.updateMsgCount();
		}
	}
}

/*
 * Refreshes the visible friends list on own-location broadcasts, throttled by a countdown.
 * Broadcasts that arrive while the list is hidden or has no adapter do not count down.
 */
package com.zalnoro.UI;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class FriendsMyselfLocationReceiver extends BroadcastReceiver
{
	final FriendsActivity activity;
	final int maxCount;
	int countdown;
	
	FriendsMyselfLocationReceiver(FriendsActivity activity)
	{
		this.activity=activity;
		// With 12, the list refreshes on the 1st broadcast, the next 11 only count down, the 13th
		// resets, and the 14th refreshes again.
		this.maxCount=12;
		countdown=maxCount;
	}
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		if(intent.getAction().equals("MyselfLocationBroadcast"))
		{
			if(activity.friendListView.getVisibility()==View.VISIBLE
					&&activity.friendListView.getAdapter()!=null)
			{
				if(countdown>0)
				{
					if(countdown==maxCount)
						((FriendsAdapter)activity.friendListView.
								getAdapter()).notifyDataSetChanged();
					countdown--;
				}
				else
					countdown=maxCount;
			}
		}
	}
}

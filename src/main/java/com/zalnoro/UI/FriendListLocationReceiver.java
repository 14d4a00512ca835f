/*
 * Broadcast receiver that keeps the friends list in step with location progress for one friend.
 * Each matching broadcast carries a Care, and its status picks the action. Failure, end and start
 * set or clear the adapter's locating friend. Success also replaces the friend, updates its
 * permission and reloads the list. In-progress updates are throttled by a countdown.
 */
package com.zalnoro.UI;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalnoro.bean.Care;
import com.zalnoro.util.Logger;

class FriendListLocationReceiver extends BroadcastReceiver
{
	final FriendsActivity activity;
	/**
	 * Number of in-progress broadcasts per cycle. With 10, the locating friend is set on the 1st
	 * broadcast, the next 9 only count down, the 11th resets the count, and the 12th sets it
	 * again.
	 */
	final int maxCount;
	int countdown;
	
	FriendListLocationReceiver(FriendsActivity activity)
	{
		this.activity=activity;
		this.maxCount=10;
		countdown=maxCount;
	}
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		if(intent.getAction().equals("FrientLocationBroadcast"))
		{
			Logger.logInfo(activity.tag, "接收到定位完成广播");
			Care care=intent.
					getParcelableExtra("FriendOne");
			if(care!=null)
			{
				Logger.logInfo(activity.tag, care.toString());
				int status=care.getStatus();
				// Nothing happens until the list has an adapter, so broadcasts that arrive before
				// it is attached are dropped.
				if(activity.friendListView.getAdapter()!=null)
				{
					switch(status)
					{
						case -1:
							Logger.logInfo(activity.tag, "定位失败");
							((FriendsAdapter)activity.friendListView.
									getAdapter()).setLocatingCare(null);
							break;
						// The fresh Care replaces the old entry before the locating marker is
						// cleared and its permission is updated, and then the whole list reloads.
						case 0:
							Logger.logInfo(activity.tag, "定位成功");
							((FriendsAdapter)activity.friendListView.
									getAdapter()).replaceCare(care);
							((FriendsAdapter)activity.friendListView.
									getAdapter()).setLocatingCare(null);
							((FriendsAdapter)activity.friendListView.
									getAdapter()).updatePermission(care);
							activity.reloadFriends();
							break;
						case 1:
							Logger.logInfo(activity.tag, "定位开始");
							((FriendsAdapter)activity.friendListView.
									getAdapter()).setLocatingCare(care);
							break;
						case 2:
							Logger.logInfo(activity.tag, "定位结束");
							((FriendsAdapter)activity.friendListView.
									getAdapter()).setLocatingCare(null);
							break;
						case 3:
							Logger.logInfo(activity.tag, "定位进行中");
							if(countdown>0)
							{
								if(countdown==maxCount)
									((FriendsAdapter)activity.friendListView.
											getAdapter()).setLocatingCare(care);
								countdown--;
							}
							else
								countdown=maxCount;
							break;
					}
				}
			}
		}
	}
}

/*
 * Callback for an expired login during friend locating. If a user is still recorded, it runs the
 * application's expiry handling with the welcome screen as target.
 */
package com.zalnoro.UI;

import com.zalnoro.BaiduMapApplication;

class FriendLocateWelcomeRunnable implements Runnable
{
	final FriendLocateRunnable friendLocateTask;
	
	FriendLocateWelcomeRunnable(FriendLocateRunnable task)
	{
		friendLocateTask=task;
	}
	@Override
	public void run()
	{
		if(BaiduMapApplication.currentUser!=null)
			BaiduMapApplication.getInstance().handleLoginExpired
				(friendLocateTask.activity, WelcomeActivity.class);
	}
}

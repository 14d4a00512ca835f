/*
 * Expired-login callback for locating from the map. When a user is still recorded, it runs the
 * application's expiry handling toward the welcome screen.
 */
package com.zalnoro.UI;

import com.zalnoro.BaiduMapApplication;

class WelcomeRedirectRunnable implements Runnable
{
	final MapLocateRunnable mapLocateTask;
	
	WelcomeRedirectRunnable(MapLocateRunnable task)
	{
		mapLocateTask=task;
	}
	@Override
	public void run()
	{
		if(BaiduMapApplication.currentUser!=null)
			BaiduMapApplication.getInstance().handleLoginExpired
				(mapLocateTask.mapActivity, WelcomeActivity.class);
	}
}

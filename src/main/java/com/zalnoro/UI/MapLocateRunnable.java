/*
 * Starts locating a friend from the map screen by running a login check with three callbacks: show
 * the confirm dialog, report that the check finished, and handle an expired login.
 */
package com.zalnoro.UI;

import com.zalnoro.bean.Care;
import com.zalnoro.service.GroupLocationService;

//点击定位好友位置的响应
class MapLocateRunnable implements Runnable
{
	final FriendMapActivity mapActivity;
	final Care care;
	MapLocateRunnable(FriendMapActivity activity, Care care)
	{
		mapActivity=activity;
		this.care=care;
	}
	
	@Override
	public void run() 
	{
		LocateDialogRunnable perform=new LocateDialogRunnable(this);
		MapLocateFinishRunnable mapPerform=new MapLocateFinishRunnable(this);
		WelcomeRedirectRunnable welcomPerform=new WelcomeRedirectRunnable(this);
		GroupLocationService.startLoginCheck(1, perform, mapActivity,mapPerform,welcomPerform);
	}
}

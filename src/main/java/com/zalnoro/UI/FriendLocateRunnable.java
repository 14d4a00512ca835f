/*
 * Starts locating a friend from the friends list by running a login check with two callbacks: one
 * shows the confirm dialog and one handles an expired login.
 */
package com.zalnoro.UI;

import com.zalnoro.bean.Care;
import com.zalnoro.service.GroupLocationService;

//点击定位好友位置的响应
class FriendLocateRunnable implements Runnable
{
	final FriendsActivity activity;
	final Care care;
	FriendLocateRunnable(FriendsActivity activity,Care care)
	{
		this.activity=activity;
		this.care=care;
	}
	
	@Override
	public void run() 
	{
		FriendLocateDialogRunnable perform=new FriendLocateDialogRunnable(this);
		FriendLocateWelcomeRunnable welcomePerform=new FriendLocateWelcomeRunnable(this);
		// The fourth argument is null here; the map screen passes its finish callback in that
		// slot.
		GroupLocationService.startLoginCheck(1, perform, activity, null,welcomePerform);
	}
}

/*
 * Runs the login check for locating one care with a count of 1 and no cancel action.
 * CareLocateDialogRunnable runs on success, and ReturnToWelcomeRunnable runs on an expired login.
 */
package com.zalnoro.UI;

import com.zalnoro.bean.Care;
import com.zalnoro.service.GroupLocationService;

class GroupLocateRunnable implements Runnable
{
	
	final FriendsGroupActivity activity;
	final Care care;
	
	GroupLocateRunnable(FriendsGroupActivity activity, Care care){
		this.activity = activity;
		this.care = care;
	}
	
	@Override
	public void run() {
		Runnable okRun = new CareLocateDialogRunnable(this);
		
		Runnable doLoginRun = new ReturnToWelcomeRunnable(this);
	
		GroupLocationService.startLoginCheck(1,okRun, this.activity, null, doLoginRun);
	}
}

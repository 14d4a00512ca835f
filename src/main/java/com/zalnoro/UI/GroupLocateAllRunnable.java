/*
 * Marks every group member for location, then has GroupLocationService run its login check with
 * the member count. Its three follow-ups are a confirmation dialog, a no-op on cancel, and a
 * return to the welcome screen.
 */
package com.zalnoro.UI;

import com.zalnoro.bean.CareforGroup;
import com.zalnoro.bean.Group;
import com.zalnoro.service.GroupLocationService;

class GroupLocateAllRunnable implements Runnable
{
	final FriendsGroupActivity activity;
	final Group group;
	
	GroupLocateAllRunnable(FriendsGroupActivity activity, Group group){
		this.activity = activity;
		this.group = group;
	}
	
	@Override
	public void run() {
		for (CareforGroup groupCare : group.getGroupCares())
		{
			groupCare.setWillLocation(true);
		}
		Runnable okRun = new GroupLocateDialogRunnable(this);
		Runnable cancelRun = new EmptyRunnable(this);
		Runnable doLoginRun = new GroupReturnToWelcomeRunnable(this);
		
		GroupLocationService.startLoginCheck(group.getGroupCares().size(),okRun,this.activity,cancelRun, doLoginRun);
	}

}

/*
 * Starts locating the whole group. Every member is flagged for location, then the login check is
 * started with the member count, the dialog runnable, and callbacks for completion and expired
 * login.
 */
package com.zalnoro.UI;

import com.zalnoro.bean.CareforGroup;
import com.zalnoro.service.GroupLocationService;

class StartLocationRunnable implements Runnable {

	final GroupMapActivity activity;

	StartLocationRunnable(GroupMapActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		for (CareforGroup care : activity.group.getGroupCares()) {
			care.setWillLocation(true);
		}
		ShowLocationDialogRunnable dRunnable = new ShowLocationDialogRunnable(this);
		LocationDoneRunnable dr=new LocationDoneRunnable(this);
		RestartToWelcomeRunnable dr2=new RestartToWelcomeRunnable(this);
		// For example, a group of four members passes 4 as the count.
		GroupLocationService.startLoginCheck(activity.group.getGroupCares()
				.size(), dRunnable, activity,dr,dr2);
	}
}

/*
 * Starts locating a single member. It marks only the member at index for location, then starts the
 * location service's login check, which is given the confirmation dialog runnable and callbacks
 * for completion and expired login.
 */
package com.zalnoro.UI;

import com.zalnoro.bean.CareforGroup;
import com.zalnoro.service.GroupLocationService;

class SingleLocateRunnable implements Runnable {

	final GroupMapActivity activity;
	final int index;
	final CareforGroup group;

	SingleLocateRunnable(GroupMapActivity activity, int index,
			CareforGroup group) {
		super();
		this.activity = activity;
		this.index = index;
		this.group = group;
	}

	@Override
	public void run() {
		// Every other member is cleared, so exactly one flag is true when index is in range; an
		// out-of-range index leaves no flag set.
		for (int i = 0; i < activity.group.getGroupCares().size(); i++) {
			if (i == index) {
				activity.group.getGroupCares().get(i).setWillLocation(true);
			} else {
				activity.group.getGroupCares().get(i).setWillLocation(false);
			}
		}
		SingleLocateDialogRunnable sR= new SingleLocateDialogRunnable(this);
		SingleLocateDoneRunnable sDoneRunnable=new SingleLocateDoneRunnable(this);
		SingleLocateRestartRunnable sReRunnable=new SingleLocateRestartRunnable(this);
		// The count passed is 1 for the single member, where the whole-group version passes the
		// member count.
		GroupLocationService.startLoginCheck(1, sR,activity,sDoneRunnable,sReRunnable);
	}
}

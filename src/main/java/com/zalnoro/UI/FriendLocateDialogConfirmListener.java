/*
 * Confirm button of the friend locate dialog. It starts the location service for the chosen friend
 * and then closes the activity's tip dialog.
 */
package com.zalnoro.UI;

import android.view.View;

import com.zalnoro.service.LocationService;

class FriendLocateDialogConfirmListener implements View.OnClickListener
{
	final FriendLocateDialogRunnable dialogRunnable;
	
	FriendLocateDialogConfirmListener(FriendLocateDialogRunnable runnable)
	{
		dialogRunnable=runnable;
	}
	@Override
	public void onClick(final View view) 
	{
			LocationService.start(dialogRunnable.friendLocateTask.activity, 
					dialogRunnable.friendLocateTask.care);
			dialogRunnable.friendLocateTask.activity.tipView.dismiss();
	}
}

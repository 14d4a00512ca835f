/*
 * Cancel button of the friend locate dialog; it closes the activity's current tip dialog without
 * starting a location request.
 */
package com.zalnoro.UI;

import android.view.View;

class FriendLocateDialogCancelListener implements View.OnClickListener
{
	final FriendLocateDialogRunnable dialogRunnable;
	
	FriendLocateDialogCancelListener(FriendLocateDialogRunnable runnable)
	{
		dialogRunnable=runnable;
	}
	@Override
	public void onClick(View view) 
	{
		dialogRunnable.friendLocateTask.activity.tipView.dismiss();
	}
}

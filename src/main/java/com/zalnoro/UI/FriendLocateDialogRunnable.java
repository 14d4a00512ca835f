/*
 * Builds and shows the full-screen confirmation for locating one friend, with the friend's
 * nickname and confirm and cancel listeners that reach the activity back through this runnable.
 */
package com.zalnoro.UI;

import cn.cn21.where.android.R;

import com.zalnoro.CustomView.FullScreenDialog;

class FriendLocateDialogRunnable implements Runnable
{
	final FriendLocateRunnable friendLocateTask;
	
	FriendLocateDialogRunnable(FriendLocateRunnable task)
	{
		friendLocateTask=task;
	}
	@Override
	public void run()
	{
		// Any dialog already shown is closed first, and the field then holds the new one for the
		// listeners to dismiss.
		if(friendLocateTask.activity.tipView!=null)
			friendLocateTask.activity.tipView.dismiss();
		friendLocateTask.activity.tipView=new FullScreenDialog(
				friendLocateTask.activity, 
				R.style.Dialog_Fullscreen,
				friendLocateTask.care.getNickName(), 
				"1次", 
				new FriendLocateDialogConfirmListener(this),
				new FriendLocateDialogCancelListener(this));
		friendLocateTask.activity.tipView.show();
	}
}

/*
 * Shows the map screen's full-screen locate confirmation for one friend, with commit and cancel
 * listeners that reach the activity back through this runnable.
 */
package com.zalnoro.UI;

import cn.cn21.where.android.R;

import com.zalnoro.CustomView.FullScreenDialog;

class LocateDialogRunnable implements Runnable
{
	final MapLocateRunnable mapLocateTask;
	
	LocateDialogRunnable(MapLocateRunnable task)
	{
		mapLocateTask=task;
	}
	@Override
	public void run()
	{
		// An open dialog is closed first, so the field refers only to the one now on screen.
		if(mapLocateTask.mapActivity.customView!=null)
			mapLocateTask.mapActivity.customView.dismiss();
		mapLocateTask.mapActivity.customView=new FullScreenDialog(
				mapLocateTask.mapActivity, 
				R.style.Dialog_Fullscreen,
				mapLocateTask.care.getNickName(), 
				"1次", 
				new LocateDialogCommitListener(this),
				new LocateDialogCancelListener(this));
		
		mapLocateTask.mapActivity.customView.show();
	}
}

/*
 * Delete button of the confirm dialog. It starts a submit task in delete mode, keeps it on the
 * activity, then closes the dialog.
 */
package com.zalnoro.UI;

import android.view.View;

class FriendSetDeleteClickListener implements View.OnClickListener
{
	final FriendSetActivity activity;
	
	FriendSetDeleteClickListener(FriendSetActivity activity)
	{
		this.activity=activity;
	}
	@Override
	public void onClick(View v) 
	{
		activity.holder=new FriendSetSubmitTask(activity,true);
		activity.holder.execute();
		activity.confirmDialog.dismiss();
	}
}

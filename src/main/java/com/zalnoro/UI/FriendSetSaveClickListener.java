/*
 * Save button of the confirm dialog. It runs a submit task in update mode, keeps it on the
 * activity, then closes the dialog.
 */
package com.zalnoro.UI;

import android.view.View;

class FriendSetSaveClickListener implements View.OnClickListener
{
	final FriendSetActivity activity;
	
	FriendSetSaveClickListener(FriendSetActivity activity)
	{
		this.activity=activity;
	}
	@Override
	public void onClick(View v) 
	{
		activity.holder=new FriendSetSubmitTask(activity);
		activity.holder.execute();
		activity.confirmDialog.dismiss();
	}
}

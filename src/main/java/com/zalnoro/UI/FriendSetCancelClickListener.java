/*
 * Cancel button of the friend settings confirm dialog; it closes the dialog and ends the activity
 * with a false result.
 */
package com.zalnoro.UI;

import android.view.View;

class FriendSetCancelClickListener implements View.OnClickListener
{
	final FriendSetActivity activity;
	
	FriendSetCancelClickListener(FriendSetActivity activity)
	{
		this.activity=activity;
	}
	@Override
	public void onClick(View v) 
	{
		activity.confirmDialog.dismiss();
		activity.finishWithResult(false);
	}
}

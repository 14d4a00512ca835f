/*
 * Dialog button that only closes the friend settings confirm dialog and leaves the activity open.
 */
package com.zalnoro.UI;

import android.view.View;

class FriendSetDismissClickListener implements View.OnClickListener
{
	final FriendSetActivity activity;
	
	FriendSetDismissClickListener(FriendSetActivity activity)
	{
		this.activity=activity;
	}
	@Override
	public void onClick(View v) 
	{
		activity.confirmDialog.dismiss();
	}
}

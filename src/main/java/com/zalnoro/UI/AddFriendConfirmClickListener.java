/*
 * Click handler that calls the activity's refreshState on every click and ignores which view was
 * clicked.
 */
package com.zalnoro.UI;

import android.view.View;

class AddFriendConfirmClickListener implements View.OnClickListener
{
	final AddFriendActivity activity;

	AddFriendConfirmClickListener(AddFriendActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		this.activity.refreshState();
	}
}

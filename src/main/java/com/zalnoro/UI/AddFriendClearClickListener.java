/*
 * Click handler that calls the activity's clearInputs on every click, whichever view was clicked.
 */
package com.zalnoro.UI;

import android.view.View;

class AddFriendClearClickListener implements View.OnClickListener
{
	final AddFriendActivity activity;
	
	AddFriendClearClickListener(AddFriendActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		this.activity.clearInputs();
	}
}

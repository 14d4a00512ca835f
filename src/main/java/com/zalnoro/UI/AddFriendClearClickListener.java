package com.zalnoro.UI;

import android.view.View;

/**
 * Click handler that clears the input fields.
 */
class AddFriendClickListener implements View.OnClickListener
{
	final AddFriendActivity activity;
	
	AddFriendClickListener(AddFriendActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		this.activity.clearInputs();
	}
}

package com.zalnoro.UI;

import android.view.View;

/**
 * Click handler that shows the contact search.
 */
class AddFriendSubmitClickListener implements View.OnClickListener
{
	final AddFriendActivity activity;
	
	AddFriendSubmitClickListener(AddFriendActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		this.activity.showContactSearch();
	}
}

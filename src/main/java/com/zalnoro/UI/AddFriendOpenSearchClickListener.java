/*
 * Holds the add-friend activity and calls its showContactSearch on each click, whatever view was
 * clicked.
 */
package com.zalnoro.UI;

import android.view.View;

/**
 * Click handler that shows the contact search.
 */
class AddFriendOpenSearchClickListener implements View.OnClickListener
{
	final AddFriendActivity activity;
	
	AddFriendOpenSearchClickListener(AddFriendActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		this.activity.showContactSearch();
	}
}

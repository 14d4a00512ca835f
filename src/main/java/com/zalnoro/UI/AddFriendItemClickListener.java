package com.zalnoro.UI;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes every item click, with its arguments unchanged, to onContactItemClick.
 */
class AddFriendItemClickListener implements AdapterView.OnItemClickListener
{
	final AddFriendActivity activity;
	
	AddFriendItemClickListener(AddFriendActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		this.activity.onContactItemClick(parent, view, position, id);
	}

}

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
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
	{
		this.activity.onContactItemClick(paramAdapterView, paramView, paramInt, paramLong);
	}

}

/*
 * Click listener that does nothing. Setting it makes a view take clicks without any action.
 */
package com.zalnoro.UI;

import android.view.View;

class HistoryNoOpClickListener implements View.OnClickListener 
{
	final FriendMapHistoryActivity historyActivity;
	HistoryNoOpClickListener(FriendMapHistoryActivity activity)
	{
		historyActivity=activity;
	}
	@Override
	public void onClick(View v) 
	{
	}
}

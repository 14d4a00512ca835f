/*
 * List row listener on the map screen; it passes the tapped position to the activity's friend
 * action handler.
 */
package com.zalnoro.UI;

import android.view.View;
import android.widget.AdapterView;

class MapListItemClickListener implements AdapterView.OnItemClickListener{
	final FriendMapActivity mapActivity;
	
	MapListItemClickListener(FriendMapActivity activity)
	{
		mapActivity=activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		mapActivity.openFriendAction(position);
	}
}

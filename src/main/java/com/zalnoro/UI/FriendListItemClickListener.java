/*
 * Opens the friend map screen for a tapped friend row and passes that row's Care as an extra.
 */
package com.zalnoro.UI;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalnoro.bean.Care;

class FriendListItemClickListener implements AdapterView.OnItemClickListener
{
	final FriendsActivity activity;
	
	FriendListItemClickListener(FriendsActivity activity)
	{
		this.activity=activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// The Care is looked up by position in the adapter's own list, so the row index must match
		// the list the adapter holds now.
		Care care=((FriendsAdapter) activity.friendListView.
				getAdapter()).getCares().get(position);
		Intent intent = new Intent(activity, FriendMapActivity.class);  
		intent.putExtra("FriendOne", care);  
		// Started through the parent activity, so the result for request code 1 goes to the parent
		// and not to this activity.
		activity.getParent().startActivityForResult(intent, 
				1); 
	}
}

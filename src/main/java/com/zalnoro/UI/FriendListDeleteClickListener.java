/*
 * Item click listener that passes the tapped row's position to the friends activity so it can
 * delete that friend.
 */
package com.zalnoro.UI;

import android.view.View;
import android.widget.AdapterView;

// 好友列表的删除选择
class FriendListDeleteClickListener implements AdapterView.OnItemClickListener
{
	final FriendsActivity activity;
	FriendListDeleteClickListener(FriendsActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> listView, View view,
			int position, long id) 
	{
		activity.deleteCare(position);
	}
}

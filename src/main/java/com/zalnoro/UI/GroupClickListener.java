/*
 * Ties one group row's locate button to the activity, so a click opens the group map for the Group
 * captured at bind time.
 */
package com.zalnoro.UI;

import android.view.View;

import com.zalnoro.bean.Group;

class GroupClickListener implements View.OnClickListener {

	final FriendListAdapter adapter;
	final Group group;
	
	GroupClickListener(FriendListAdapter adapter, Group group ) {
		this.adapter = adapter;
		this.group = group;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.openGroupMap(group);
	}

}

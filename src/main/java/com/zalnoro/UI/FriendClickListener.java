/*
 * Ties one friend row's locate button to the activity, so a click opens the friend map for the
 * Care captured when the row was bound.
 */
package com.zalnoro.UI;

import android.view.View;

import com.zalnoro.bean.Care;

class FriendClickListener implements View.OnClickListener {

	final FriendListAdapter adapter;
	final Care care;
	
	FriendClickListener(FriendListAdapter adapter, Care care) {
		this.adapter = adapter;
		this.care = care;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.openFriendMap(care);
	}

}

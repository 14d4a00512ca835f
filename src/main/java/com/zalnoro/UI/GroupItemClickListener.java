/*
 * Forwards a click on a group list item to the activity's onItemClicked with all arguments
 * unchanged.
 */
package com.zalnoro.UI;

import android.view.View;
import android.widget.AdapterView;

class GroupItemClickListener implements AdapterView.OnItemClickListener {

	final FriendsGroupActivity activity;
	
	GroupItemClickListener(FriendsGroupActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index,
			long id) {
		activity.onItemClicked(adapterView, view, index, id);
	}
}

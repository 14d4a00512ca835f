/*
 * Locate button of a friend row: it asks the activity to locate the care found at the stored
 * position in the adapter's list at the moment of the click.
 */
package com.zalnoro.UI;

import android.view.View;

class ItemLocateClickListener implements View.OnClickListener
{
	final FriendsAdapter adapter;
	final int position;
	
	ItemLocateClickListener(FriendsAdapter adapter,int position){
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {

		this.adapter.activity.requestLocate(adapter.cares.get(position));
	}
}

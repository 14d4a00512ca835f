/*
 * Redraws the friend list on some own-location broadcasts, and only while the list is visible and
 * has an adapter, so rows showing distance are rebound. Most broadcasts do not cause a redraw.
 */
package com.zalnoro.UI;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class MyLocationReceiver extends BroadcastReceiver {

	int refreshCounter;
	final int refreshInterval = 12;
	final FriendsGroupActivity activity;
	
	MyLocationReceiver (FriendsGroupActivity activity){
		this.activity = activity;
		refreshCounter = 12;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("MyselfLocationBroadcast")){
			if (activity.friendListView.getVisibility() == View.VISIBLE && activity.friendListView.getAdapter() != null){
				// Starting at 12, broadcast 1 redraws and counts down, broadcasts 2 to 12 reach 0,
				// and broadcast 13 resets to 12 without a redraw. So redraws fall on broadcasts 1,
				// 14, 27, and so on.
				if (refreshCounter > 0){
					if (refreshCounter == refreshInterval){
						activity.friendAdapter.notifyDataSetChanged();
					}
					refreshCounter --;
				} else {
					refreshCounter = refreshInterval;
				}
			}
		}
	}

}

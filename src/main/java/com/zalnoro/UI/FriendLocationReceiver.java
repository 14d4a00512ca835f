package com.zalnoro.UI;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalnoro.bean.Care;

/**
 * Shows the locate progress of the map's friend in the status line; on success the friend's new
 * position goes on the map.
 */
class FriendLocationReceiver extends BroadcastReceiver {

	final FriendMapActivity activity;

	FriendLocationReceiver(FriendMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Care care = intent.getParcelableExtra("FriendOne");
		if (care == null || activity.friend == null || !care.getCareMdn().equals(activity.friend.getCareMdn())) {
			return;
		}
		activity.locateStatusView.showStatus("", care.getStatus(), care.getCuntdown());
		if (care.getStatus() == 0) {
			activity.friend = care;
			activity.showCareOnMap(care);
		}
	}
}

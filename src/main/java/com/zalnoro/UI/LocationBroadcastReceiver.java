/*
 * Receives group location broadcasts and updates the map screen's status view or markers to match.
 * A broadcast is used only when its group has the same id as the activity's group. That group then
 * replaces activity.group, so later reads see the new member state. Status 1 shows locating
 * started, 2 finished and 3 in progress, and 4 redraws the history markers from each member's last
 * history. Other status values change only the group, and so does any broadcast that arrives
 * before the avatars exist.
 */
package com.zalnoro.UI;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.bean.CareforGroup;
import com.zalnoro.bean.Group;
import com.zalnoro.bean.LocationHistory;
import com.zalnoro.util.Logger;

import java.util.ArrayList;

class LocationBroadcastReceiver extends BroadcastReceiver {

	final GroupMapActivity activity;

	LocationBroadcastReceiver(GroupMapActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("GroupLocationBroadcast")) {
			Logger.logInfo(activity.tag, "接收到定位完成广播");
			Logger.logInfo(activity.tag, BaiduMapApplication.getUserMdn());
			Group group = intent.getParcelableExtra("GroupOne");
			if (group == null) {
				return;
			}
			// Broadcasts for other groups are ignored.
			if (activity.group.getId() != group.getId()) {
				return;
			}
			int status = group.getStatus();
			activity.group = group;
			group.getLocationProgress();
			if (activity.avatarViews != null) {
				switch (status) {
				case 0:
					break;
				case 1:
					Logger.logWarn(activity.tag, "定位开始");
					final int avatarSize = activity.avatarViews.size();
					// Only the member on the current pager page who is marked for location gets a
					// status update, so the loop updates at most one entry. The loop runs up to
					// the avatar count and indexes members by the same i.
					for (int i = 0; i < avatarSize; i++) {
						if (activity.group.getGroupCares().get(i).isWillLocation() == true
								&& (i == activity.currentIndex)) {
							activity.locateStatusView.updateStatus(activity.group.getGroupCares().get(i), status);
						}
					}
					break;
				case 2:
					Logger.logWarn(activity.tag, "定位结束");
					final int avatarSize2 = activity.avatarViews.size();
					for (int i = 0; i < avatarSize2; i++) {
						if (activity.group.getGroupCares().get(i).isWillLocation() == true
								&& i == activity.currentIndex) {
							// When locating finishes, success shows status 0, while failure marks
							// the member as errored and shows -1.
							if (activity.group.getGroupCares().get(i).isIsLocalSucceed()) {
								activity.locateStatusView.updateStatus(activity.group.getGroupCares().get(i), 0);
							} else {
								activity.group.getGroupCares().get(i).setLocaledError(true);
								activity.locateStatusView.updateStatus(activity.group.getGroupCares().get(i), -1);
							}
						}
					}
					break;
				case 3:
					Logger.logWarn(activity.tag, "定位进行中");
					final int avatarSize3 = activity.avatarViews.size();
					for (int i = 0; i < avatarSize3; i++) {
						if (activity.group.getGroupCares().get(i).isWillLocation() == true
								&& (i == activity.currentIndex)) {
							// A member who has already succeeded shows 0 while the run is in
							// progress; otherwise status 3 is shown.
							if (activity.group.getGroupCares().get(i).isIsLocalSucceed()) {
								activity.locateStatusView.updateStatus(activity.group.getGroupCares().get(i), 0);
							} else {
								activity.locateStatusView.updateStatus(activity.group.getGroupCares().get(i), status);
							}
						}
					}
					break;
				case 4:
					Logger.logWarn(activity.tag, "定位进行中，有好友成功定位");
					// Rebuilt from scratch with one entry per member, null last histories
					// included, so indices stay aligned with members for marker clicks.
					activity.locationHistories = new ArrayList<LocationHistory>();
					for (CareforGroup care : activity.group.getGroupCares()) {
						activity.locationHistories.add(care.getLasthistory());
					}
					activity.showHistoryOverlay(activity.locationHistories);
					break;
				default:
					break;
				}
			}
		}
	}

}

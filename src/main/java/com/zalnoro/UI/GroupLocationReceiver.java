/*
 * Handles "GroupLocationBroadcast" intents that carry a Group under "GroupOne" and turns its
 * status into the adapter's group selection. Statuses 1, 3 and 4 mark that group as being located.
 * Status 2 clears the selection, and other values do nothing. Each selectGroup call redraws the
 * list.
 */
package com.zalnoro.UI;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalnoro.bean.Group;
import com.zalnoro.util.Logger;

/**
 * 接收定位广播，在好友列表显示定位动画
 *
 */
class GroupLocationReceiver extends BroadcastReceiver {

	final FriendsGroupActivity activity;
	
	GroupLocationReceiver(FriendsGroupActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Intents with any other action are ignored.
		if (intent.getAction().equals("GroupLocationBroadcast")) {
			Group group = intent.getParcelableExtra("GroupOne");
			if (group != null) {
				int status = group.getStatus();
				group.getLocationProgress();
				switch (status) {
				case 1:
					// 定位开始
					Logger.logWarn(activity.tag, "定位开始");
					activity.friendAdapter.selectGroup(group);
					break;
				case 2:
					// 定位结束
					Logger.logWarn(activity.tag, "定位结束");
					// This clears whichever group is selected, not only the one in this intent,
					// because selectGroup(null) resets the id to -1.
					activity.friendAdapter.selectGroup(null);
					break;
				case 3:
					// 定位进行中
					Logger.logWarn(activity.tag, "定位进行中");
					activity.friendAdapter.selectGroup(group);
					break;
				case 4:
					// 有好友己定位
					Logger.logWarn(activity.tag, "定位进行中，有好友成功定位");
					activity.friendAdapter.selectGroup(group);
					break;
				default:
					break;
				}
			}

		}

	}

}

/*
 * Receives friend location broadcasts and passes the Care they carry to the activity's friend
 * adapter according to the care's status. Status 1 passes the care to updateCare, and -1 and 2
 * pass null. Status 0 also replaces the friend, updates its permission icon and refreshes the
 * cares. Broadcasts with another action, without a care, or arriving while the adapter is null
 * change nothing.
 */
package com.zalnoro.UI;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalnoro.bean.Care;
import com.zalnoro.util.Logger;

/**
 * 处理好友定位结果广播
 *
 */
class LocationResultReceiver extends BroadcastReceiver {

    final FriendsGroupActivity activity;
    /**
     * Number of in-progress broadcasts that make up one cycle; the constructor fixes it at 1.
     */
    final int initialCount;
    /**
     * Counts down the in-progress broadcasts of the current cycle and goes back to initialCount
     * once it has reached zero.
     */
    int remainingCount;

    LocationResultReceiver(FriendsGroupActivity activity) {
        super();
        this.activity = activity;
        // 去掉重复的次数
        this.initialCount = 1;
        this.remainingCount = initialCount;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("FrientLocationBroadcast")) {
            Logger.logInfo(activity.tag, "接收到定位完成广播");
            Care friendCare = intent.getParcelableExtra("FriendOne");
            if (friendCare != null) {
                Logger.logInfo(activity.tag, friendCare.toString());
                int locationStatus = friendCare.getStatus();

                if (activity.friendAdapter != null) {
                    switch (locationStatus) {
                        case -1: // 定位失败
                            Logger.logInfo(activity.tag, "定位失败");
                            activity.friendAdapter.updateCare(null);
                            break;
                        case 0: // 定位完成
                            Logger.logInfo(activity.tag, "定位成功");
                            activity.friendAdapter.replaceFriend(friendCare);
                            activity.friendAdapter.updateCare(null);
                            activity.friendAdapter.updatePermissionIcon(friendCare);
                            activity.refreshCares();
                            break;
                        case 1: // 定位开始
                            Logger.logInfo(activity.tag, "定位开始");
                            activity.friendAdapter.updateCare(friendCare);
                            break;
                        case 2: // 定位结束
                            Logger.logInfo(activity.tag, "定位结束");
                            activity.friendAdapter.updateCare(null);
                            break;
                        case 3: // 定位进行中
                            Logger.logInfo(activity.tag, "定位进行中");
                            // With initialCount 1 the updates alternate: the first status 3
                            // broadcast passes the care to updateCare and drops the count to 0,
                            // the second only resets it to 1, the third updates again, and so on.
                            if (remainingCount > 0) {
                                if (remainingCount == 1)
                                    activity.friendAdapter.updateCare(friendCare);
                                remainingCount--;
                            } else {
                                remainingCount = initialCount;
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

}

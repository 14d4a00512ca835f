/*
 * Loads the user's groups and then each group's members, all on the background thread: one request
 * for the list, then one member request per group. Members are attached to each Group through
 * setGroupCares. Member failures are reported by a toast posted to the UI thread, and that group
 * is still returned without members. onPostExecute stores the list and, together with the care
 * fetch's flag, decides when to merge the rows and end loading.
 */
package com.zalnoro.UI;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.api.GroupApi;
import com.zalnoro.bean.GetCareMdnsByGroupResponse;
import com.zalnoro.bean.GetGroupResponse;
import com.zalnoro.bean.Group;
import com.zalnoro.util.Logger;

import java.util.ArrayList;

class GroupFetchTask extends AsyncTask<Void, Void, ArrayList<Group>> {

	final FriendsGroupActivity activity;

	GroupFetchTask(FriendsGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ArrayList<Group> doInBackground(Void... params) {

		GetGroupResponse response = GroupApi.getInstance().getGroup(
				BaiduMapApplication.getUserMdn(),
				BaiduMapApplication.accessToken, BaiduMapApplication.userId);
		// Stays null when the group request returns nothing, which leads onPostExecute into its
		// failure path.
		ArrayList<Group> groups = null;

		if (response != null) {

			Logger.logInfo(activity.tag, response.toString());

			// A code 9 response has its server time saved.
			if (response != null && response.getCode() == 9) {
				BaiduMapApplication.getInstance().saveServerTime(response);
			}
			groups = response.getObj();
			if (groups != null) {
				Logger.logInfo(activity.tag, "groups.size() = " + groups.size());

				for (Group group : groups) {
					GetCareMdnsByGroupResponse membersResponse = GroupApi.getInstance()
							.getCareMdnsByGroup(
									BaiduMapApplication.getUserMdn(),
									BaiduMapApplication.accessToken,
									BaiduMapApplication.userId, group.getId());
					// Members are taken only with code 0, while the group list's obj is used
					// whatever its code.
					if (membersResponse != null && membersResponse.getCode() == 0) {
						Logger.logInfo(activity.tag, "组：id = " + group.getId()
								+ " ---> " + membersResponse.toString());
						group.setGroupCares(membersResponse.getObj());
					} else {
						// Each failing group posts its own toast, so n failures show n toasts.
						showErrorOnUi("群组数据获取失败");
					}
				}
			}
		}

		return groups;
	}

	/**
	 * Toasts are shown on the UI thread, so background code posts them through runOnUiThread.
	 */
	void showErrorOnUi(String message) {
		activity.runOnUiThread(new GroupFetchToastRunnable(this, message));
	}

	@Override
	protected void onPreExecute() {
		activity.showLoadingLayout();
	}

	/**
	 * Setting groupsLoaded marks this group fetch as done. The merge waits until the care
	 * fetch has also set caresLoaded. On failure groupList is kept, and loading can still end.
	 */
	@Override
	protected void onPostExecute(ArrayList<Group> groups) {

		if (groups != null) {
			// A non-null list replaces groupList even when it is empty.
			activity.groupList = groups;
			activity.groupsLoaded = true;

			Logger.logWarn(activity.tag, "" + groups.toString());
			if (activity.caresLoaded && activity.groupsLoaded) {
				activity.itemList = activity.mergeFriendsAndGroups(activity.careList,
						activity.groupList);
				activity.friendAdapter.notifyDataSetChanged();
				activity.finishLoading();
				return;
			}
		} else {
			Toast.makeText(activity, "操作失败，请检查网络", Toast.LENGTH_LONG).show();
		}
		activity.groupsLoaded = true;
		if (activity.caresLoaded && activity.groupsLoaded) {
			activity.itemList = activity.mergeFriendsAndGroups(activity.careList,
					activity.groupList);
			activity.friendAdapter.notifyDataSetChanged();
			activity.finishLoading();
		}
	}
}

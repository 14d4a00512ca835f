/*
 * Loads the user's groups in the background, then each group's members, and fills the group list
 * with the result. onPreExecute shows the loading state. doInBackground makes one group request
 * and then one member request per group on the worker thread. onPostExecute chooses between the
 * list and the empty view. Failures inside the worker are shown through a GroupLoadToastRunnable
 * posted to the UI thread, since a toast cannot be shown from the worker.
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

/**
 * 加载所有群组的 Task（会按每个群组分别请求群组成员信息）
 */
class GroupLoadTask extends AsyncTask<Void, Void, ArrayList<Group>> {

	final GroupActivity activity;

	GroupLoadTask(GroupActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.showListLoading();
	}

	@Override
	protected ArrayList<Group> doInBackground(Void... params) {
		return loadGroups(params);
	}

	protected ArrayList<Group> loadGroups(Void... params) {
		GetGroupResponse response = GroupApi.getInstance().getGroup(
				BaiduMapApplication.getUserMdn(),
				BaiduMapApplication.accessToken, BaiduMapApplication.userId);
		if (response != null) {
			Logger.logInfo(activity.tag, response.toString());
			ArrayList<Group> groups = null;
			// Code 9 makes the app save the server time from the response; the group list is read
			// whatever the code is.
			if (response != null && response.getCode() == 9) {
				BaiduMapApplication.getInstance().saveServerTime(response);
			}
			groups = response.getObj();
			if (groups != null) {
				Logger.logInfo(activity.tag, "groups.size() = " + groups.size());
				for (Group group : groups) {
					GetCareMdnsByGroupResponse membersResponse = GroupApi
							.getInstance()
							.getCareMdnsByGroup(BaiduMapApplication.getUserMdn(),
									BaiduMapApplication.accessToken,
									BaiduMapApplication.userId, group.getId());
					// A failed member request shows a toast and leaves that group's member list as
					// it was, and the loop goes on with the next group.
					if (membersResponse != null && membersResponse.getCode() == 0) {
						Logger.logInfo(activity.tag, "组：id = " + group.getId()
								+ " ---> " + membersResponse.toString());
						group.setGroupCares(membersResponse.getObj());
					} else {
						showToast("群组数据获取失败");
					}
				}
				// Groups are returned even when some of their member loads failed.
				return groups;
			} else {
				return null;
			}
		}
		return null;
	}

	void showToast(String msg) {
		activity.runOnUiThread(new GroupLoadToastRunnable(this, msg));
	}

	@Override
	protected void onPostExecute(ArrayList<Group> groups) {
		showGroups(groups);
	}

	/**
	 * null means the request failed, so a toast and the empty view are shown; an empty list just
	 * shows the empty view.
	 */
	protected void showGroups(ArrayList<Group> data) {
		if (data != null) {
			if (data.size() > 0) {
				activity.groupListView.setAdapter(new GroupAdapter(activity,
						activity, data));
				activity.showList();
			} else {
				activity.showEmpty();
			}
		} else {
			Toast.makeText(activity, "操作失败，请检查网络", Toast.LENGTH_LONG).show();
			activity.showEmpty();
		}
	}
}

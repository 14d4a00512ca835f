/*
 * Sends a list of members to the server for the group shown in GroupMapActivity, off the UI
 * thread, and merges the accepted ones into the activity's group. onPreExecute shows the loading
 * view. doInBackground sends the list as JSON to the add API. onPostExecute hides the loading view
 * and reports the outcome. The task reads and writes fields on the activity: group, careAdded and
 * groupDeleteFlag.
 */
package com.zalnoro.UI;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.api.GroupApi;
import com.zalnoro.bean.CareforGroup;
import com.zalnoro.bean.GroupCare;
import com.zalnoro.bean.UsualFeedback;
import com.zalnoro.util.Logger;
import com.google.gson.Gson;

import java.util.ArrayList;

class GroupCareAddTask
		extends
		AsyncTask<Void, Void, UsualFeedback> {

	ArrayList<GroupCare> groupCares;
	final GroupMapActivity activity;

	public GroupCareAddTask(GroupMapActivity activity,
			ArrayList<GroupCare> groupCares) {
		super();
		this.activity = activity;
		this.groupCares = groupCares;
	}

	@Override
	protected UsualFeedback doInBackground(Void... params) {
		return sendGroupCares(params);
	}

	protected UsualFeedback sendGroupCares(Void... params) {
		UsualFeedback feedback = GroupApi.getInstance().addGroupCare(
				BaiduMapApplication.getUserMdn(), BaiduMapApplication.accessToken,
				BaiduMapApplication.userId, activity.group.getId(),
				new Gson().toJson(groupCares));
		// Only a non-null feedback with code 0 changes local state. careAdded is reset first, so
		// it ends true only if this run appended someone.
		if (feedback != null && feedback.getCode() == 0) {
			activity.careAdded = false;
			// Members are matched by comparing careMdn with groupCareMdn. For example, if the
			// group holds A and B and the list sends B and C, only C is appended.
			for (GroupCare groupCare : groupCares) {
				boolean equal = false;
				for (CareforGroup member : activity.group
						.getGroupCares()) {
					equal = member.getCareMdn().equals(
							groupCare.getGroupCareMdn());
					if (equal) {
						break;
					}
				}
				if (!equal) {
					CareforGroup newMember = new CareforGroup();
					newMember.setCareMdn(groupCare.getGroupCareMdn());
					newMember.setName(groupCare.getName());
					newMember.setNickname(groupCare.getNickname());
					activity.group.getGroupCares().add(newMember);
					activity.careAdded = true;
				}
			}
			if (activity.careAdded) {
				activity.runOnUiThread(new GroupCareAddRunnable(this));
			}
		}
		return feedback;
	}

	@Override
	protected void onPreExecute() {
		activity.showLoading();
	}

	@Override
	protected void onPostExecute(UsualFeedback result) {
		showSyncResult(result);
	}

	protected void showSyncResult(UsualFeedback result) {
		activity.dismissLoading();
		if (result != null) {
			Logger.logInfo(activity.tag, result.toString());

			// Code 9 makes the application store the server time carried in the feedback.
			if (result != null && result.getCode() == 9) {
				BaiduMapApplication.getInstance().saveServerTime(result);
			}

			Toast.makeText(activity, result.getMsg(), Toast.LENGTH_LONG)
					.show();
			// Any non-null result, whatever its code, toasts the server message and raises
			// groupDeleteFlag through the activity's callback.
			activity.groupDeleteFlag = true;
			activity.onGroupDeleteFlagChanged(activity.groupDeleteFlag);
		} else {
			// A null result means no feedback came back, so a fixed failure toast is shown
			// instead.
			Toast.makeText(activity, "操作失败，请检查网络", Toast.LENGTH_LONG).show();
		}
	}
}

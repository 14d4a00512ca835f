/*
 * Deletes the current group of GroupSetActivity on the server in the background, with the loading
 * view shown while the task runs. The feedback then decides between a success toast followed by
 * finishWithResult(true), or a failure toast that leaves the activity open.
 */
package com.zalnoro.UI;

import android.os.AsyncTask;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.api.GroupApi;
import com.zalnoro.bean.UsualFeedback;
import com.zalnoro.util.Logger;

class GroupDeleteTask
		extends
		AsyncTask<Void, Void, UsualFeedback> {

	final GroupSetActivity activity;

	GroupDeleteTask(GroupSetActivity activity) {
		this.activity = activity;
	}

	@Override
	protected UsualFeedback doInBackground(Void... params) {
		return deleteGroupInBackground(params);
	}

	protected UsualFeedback deleteGroupInBackground(Void... params) {
		if (activity.group != null) {
			Logger.logInfo(activity.TAG, activity.group
					.getName()
					+ ":id = "
					+ activity.group.getId());
		}
		return GroupApi.getInstance().deleteGroup(
				BaiduMapApplication.getUserMdn(), BaiduMapApplication.accessToken,
				BaiduMapApplication.userId, activity.group.getId());
	}

	@Override
	protected void onPreExecute() {
		activity.showLoading();
	}

	@Override
	protected void onPostExecute(UsualFeedback feedback) {
		onDeleteResult(feedback);
	}

	protected void onDeleteResult(UsualFeedback feedback) {
		activity.dismissLoading();

		// Code 9 saves the server time first. Because it is not 0, it then still falls into the
		// failure toast below.
		if (feedback != null && feedback.getCode() == 9) {
			BaiduMapApplication.getInstance().saveServerTime(feedback);
		}

		// A null feedback counts the same as any non-zero code: failure toast, no finish.
		if (feedback != null && feedback.getCode() == 0) {
			showToast("删除成功");
			activity.finishWithResult(true);
		} else {
			showToast("删除失败");
		}
	}

	void showToast(String msg) {
		// onPostExecute already runs on the UI thread, so runOnUiThread executes the toast
		// runnable immediately.
		activity.runOnUiThread(new GroupDeleteToastRunnable(this, msg));
	}
}

/*
 * Pushes pending group edits to the server in the background, in order: a rename, then member
 * additions, then member removals. Each step is sent only when there is something to send. Every
 * failed call appends a failure fragment to one message string, so an empty string means no call
 * failed, including the case where nothing was sent. On the UI thread the loading view surrounds
 * the work. It is followed by a success toast and onSuccess, or by a toast of the collected
 * failure text.
 */
package com.zalnoro.UI;

import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.api.GroupApi;
import com.zalnoro.bean.GroupCare;
import com.zalnoro.bean.UsualFeedback;
import com.google.gson.Gson;

import java.util.ArrayList;

class GroupSetSaveTask
		extends
		AsyncTask<Void, Void, String> {

	final GroupSetActivity activity;
	Runnable onSuccess;
	ArrayList<GroupCare> deleteList;
	ArrayList<GroupCare> addList;

	public GroupSetSaveTask(GroupSetActivity activity,
			ArrayList<GroupCare> deleteList,
			ArrayList<GroupCare> addList, Runnable onSuccess) {
		super();
		this.activity = activity;
		this.deleteList = deleteList;
		this.addList = addList;
		this.onSuccess = onSuccess;
	}

	@Override
	protected String doInBackground(Void... params) {
		return saveChanges(params);
	}

	protected String saveChanges(Void... params) {
		String msg = "";
		// The rename is sent only when the trimmed text of groupNameView differs from
		// originalName. The group's type is sent unchanged.
		if (!activity.originalName.equals(activity.groupNameView.getText()
				.toString().trim())) {
			UsualFeedback feedback = GroupApi.getInstance()
					.updateGroup(BaiduMapApplication.getUserMdn(), BaiduMapApplication.accessToken,
							BaiduMapApplication.userId,
							activity.group.getId(),
							activity.groupNameView.getText().toString().trim(),
							activity.group.getType());
			// A null feedback counts as failure, the same as a non-zero code.
			msg += (feedback != null && feedback.getCode() == 0) ? "" : "修改组名字失败";

			if (feedback != null && feedback.getCode() == 9) {
				BaiduMapApplication.getInstance().saveServerTime(feedback);
			}
		}
		if (addList.size() > 0) {
			UsualFeedback feedback = GroupApi.getInstance()
					.addGroupCare(BaiduMapApplication.getUserMdn(), BaiduMapApplication.accessToken,
							BaiduMapApplication.userId, activity.group.getId(),
							new Gson().toJson(addList));
			msg += (feedback != null && feedback.getCode() == 0) ? "" : "增加好友失败";

			if (feedback != null && feedback.getCode() == 9) {
				BaiduMapApplication.getInstance().saveServerTime(feedback);
			}
		}
		// Removals run after additions. For example, a failed addition followed by a successful
		// removal leaves only the addition fragment in msg.
		if (deleteList.size() > 0) {
			UsualFeedback feedback = GroupApi.getInstance()
					.deleteGroupCare(BaiduMapApplication.getUserMdn(), BaiduMapApplication.accessToken,
							BaiduMapApplication.userId,
							activity.group.getId(),
							new Gson().toJson(deleteList));
			msg += (feedback != null && feedback.getCode() == 0) ? ""
					: "，删除好友失败";

			if (feedback != null && feedback.getCode() == 9) {
				BaiduMapApplication.getInstance().saveServerTime(feedback);
			}
		}
		return msg;
	}

	@Override
	protected void onPreExecute() {
		activity.showLoading();
	}

	@Override
	protected void onPostExecute(String result) {
		showSaveResult(result);
	}

	protected void showSaveResult(String msg) {
		activity.dismissLoading();
		if (msg.equals("")) {
			Toast.makeText(activity, "修改成功", Toast.LENGTH_LONG).show();
			if (onSuccess != null) {
				// The Handler is created in onPostExecute on the UI thread. onSuccess therefore
				// runs there after the current message finishes, not inline.
				new Handler().post(onSuccess);
			}
		} else {
			Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
		}
	}
}

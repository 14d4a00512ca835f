/*
 * Refreshes the friend list in the background without showing the loading layout. The request runs
 * off the UI thread. On the UI thread, a non-empty result replaces careList, is merged with
 * groupList into itemList, and the adapter is notified. The activity's locating flag is true from
 * onPreExecute until the result has been handled, whatever the result was.
 */
package com.zalnoro.UI;

import android.os.AsyncTask;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.api.CareApi;
import com.zalnoro.bean.Care;
import com.zalnoro.bean.GetCareResponse;
import com.zalnoro.util.Logger;

import java.util.ArrayList;

class CareRefreshTask extends AsyncTask<Void, Void, GetCareResponse> {

	final FriendsGroupActivity activity;

	CareRefreshTask(FriendsGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	protected GetCareResponse doInBackground(Void... params) {

		// 获取好友列表
		String mdn = BaiduMapApplication.getUserMdn();
		Logger.logInfo(
				activity.tag,
				"GetCareTask,Mdn = " + mdn);
		return CareApi.getInstance()
				.getCares(mdn, BaiduMapApplication.accessToken,
						BaiduMapApplication.userId);
	}

	@Override
	protected void onPreExecute() {
		activity.locating = true;
	}

	@Override
	protected void onPostExecute(GetCareResponse response) {

		Logger.logInfo(activity.tag, "GetCareTask结束");
		if (response != null) {
			// A code 9 response has its server time saved before the list is looked at.
			if (response != null && response.getCode() == 9) {
				BaiduMapApplication.getInstance().saveServerTime(response);
			}
			if (response.getObj() != null) {
				ArrayList<Care> newCareList = response.getObj();
				// An empty or null list keeps the current careList and itemList, so a failed
				// refresh leaves the rows as they were.
				if (newCareList.size() > 0) {
					activity.careList = newCareList;
					activity.itemList = activity.mergeFriendsAndGroups(activity.careList,
							activity.groupList);
					activity.friendAdapter.notifyDataSetChanged();
				}
			}
		}
		activity.locating = false;

	}
}

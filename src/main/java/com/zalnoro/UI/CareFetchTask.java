package com.zalnoro.UI;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.api.CareApi;
import com.zalnoro.bean.Care;
import com.zalnoro.bean.GetCareResponse;
import com.zalnoro.util.Logger;

import java.util.ArrayList;

class CareFetchTask extends AsyncTask<Void, Void, GetCareResponse> {

	final FriendsGroupActivity activity;

	CareFetchTask(FriendsGroupActivity activity) {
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
		activity.showLoadingLayout();

	}

	/**
	 * Setting caresLoaded marks this care fetch as done. The list is merged and loading ends
	 * only once the group fetch has also set groupsLoaded, whichever finishes last. A
	 * non-empty result replaces careList. An empty one sets careList to empty. A null obj keeps
	 * the old list. A failed request shows a toast but still counts as done, so loading can end.
	 */
	@Override
	protected void onPostExecute(GetCareResponse response) {

		Logger.logInfo(activity.tag, "GetCareTask结束");
		if (response != null) {
			// Code 9 carries the server time, which is saved for later use.
			if (response != null && response.getCode() == 9) {
				BaiduMapApplication.getInstance().saveServerTime(response);
			}
			Logger.logInfo(activity.tag, response.toString());
			if (response.getObj() != null) {
				ArrayList<Care> newCareList = response.getObj();
				if (newCareList.size() > 0) {
					Logger.logInfo(activity.tag, "CareArray 数量 = "
							+ newCareList.size());
					activity.careList = newCareList;
					activity.caresLoaded = true;
					if (activity.caresLoaded && activity.groupsLoaded) {
						activity.itemList = activity.mergeFriendsAndGroups(activity.careList,
								activity.groupList);
						activity.friendAdapter.notifyDataSetChanged();
						activity.finishLoading();
					}
					return;
				} else {
					ArrayList<Care> list = newCareList;
					if (newCareList == null){
						list = new ArrayList<Care>();
					}
					activity.careList = list;
				}
			}
		} else {
			Toast.makeText(activity, "操作失败，请检查网络", Toast.LENGTH_LONG).show();
		}

		activity.caresLoaded = true;
		if (activity.caresLoaded && activity.groupsLoaded) {
			activity.itemList = activity.mergeFriendsAndGroups(activity.careList,
					activity.groupList);
			activity.friendAdapter.notifyDataSetChanged();
			activity.finishLoading();
		}
	}
}

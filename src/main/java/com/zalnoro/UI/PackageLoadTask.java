/*
 * Fetches the package list off the main thread with the session's mdn, token and user id. It then
 * refills the activity's package list on the main thread and tells the adapter to redraw.
 */
package com.zalnoro.UI;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.api.CouponApi;
import com.zalnoro.bean.PackageGetPackagesResponse;

/**
 * Loads the packages on offer into the recharge tab's list.
 */
class PackageLoadTask extends AsyncTask<Void, Void, PackageGetPackagesResponse> {
	final FillMoneyActivity2 activity;

	PackageLoadTask(FillMoneyActivity2 activity) {
		this.activity = activity;
	}

	protected PackageGetPackagesResponse doInBackground(Void... params) {
		return CouponApi.getInstance().getPackages(BaiduMapApplication.getUserMdn(),
				BaiduMapApplication.getInstance().getAccessToken(), BaiduMapApplication.getInstance().getSavedUserId());
	}

	protected void onPostExecute(PackageGetPackagesResponse response) {
		// A null response, a non-zero code and a null obj all end here, and the packages shown
		// before stay in place.
		if (response == null || response.getCode() != 0 || response.getObj() == null) {
			Toast.makeText(activity, "套餐查询失败", Toast.LENGTH_SHORT).show();
			return;
		}
		// Clearing before addAll makes a reload replace the rows instead of appending duplicates.
		activity.packages.clear();
		activity.packages.addAll(response.getObj());
		activity.packageAdapter.notifyDataSetChanged();
	}
}

/*
 * Requests the pay page on a worker thread. On the main thread it opens Browser with the returned
 * text under a fixed title.
 */
package com.zalnoro.UI;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.api.AlipayApi;
import com.zalnoro.bean.PayPackage;

/**
 * Page pay: shows the server's pay page for the package at this price in the Browser.
 */
class WapPayTask extends AsyncTask<Void, Void, String> {
	final FillMoneyActivity2 activity;
	final int price;

	WapPayTask(FillMoneyActivity2 activity, int price) {
		this.activity = activity;
		this.price = price;
	}

	protected String doInBackground(Void... params) {
		// A price with no matching package returns null, so it gets the same failure toast as a
		// trade call that returns null.
		PayPackage pack = activity.packageAdapter.packageOf(price);
		if (pack == null)
			return null;
		// The 1 and the empty string are fixed arguments. The reply string is passed on without
		// being parsed.
		return AlipayApi.getInstance().trade(BaiduMapApplication.getUserMdn(),
				BaiduMapApplication.getInstance().getAccessToken(), BaiduMapApplication.getInstance().getSavedUserId(),
				pack.getId(), 1, "");
	}

	protected void onPostExecute(String page) {
		if (page == null) {
			Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(activity, Browser.class);
		intent.putExtra("title", "支付");
		// The whole reply goes in "BROWSER_DATA" as page content, not as a url to load.
		intent.putExtra("BROWSER_DATA", page);
		activity.startActivity(intent);
	}
}

package com.zalnoro.UI;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.api.AlipayApi;
import com.zalnoro.bean.PayPackage;
import com.zalnoro.bean.QuickResponse;

/**
 * Quick pay: asks the server for the trade parameters of the package at this price. No payment
 * SDK exists here to pay them, so every quick pay ends unpaid.
 */
class QuickPayTask extends AsyncTask<Void, Void, QuickResponse> {
	final FillMoneyActivity2 activity;
	final int price;

	QuickPayTask(FillMoneyActivity2 activity, int price) {
		this.activity = activity;
		this.price = price;
	}

	protected QuickResponse doInBackground(Void... params) {
		PayPackage pack = activity.packageAdapter.packageOf(price);
		if (pack == null)
			return null;
		return AlipayApi.getInstance().getTradeParameter(BaiduMapApplication.getUserMdn(),
				BaiduMapApplication.getInstance().getAccessToken(), BaiduMapApplication.getInstance().getSavedUserId(),
				pack.getId(), 1, pack.getPrice(), "");
	}

	protected void onPostExecute(QuickResponse response) {
		Toast.makeText(activity, "支付失败", 0).show();
	}
}

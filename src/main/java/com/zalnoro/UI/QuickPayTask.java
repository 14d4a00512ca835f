/*
 * Does the package lookup and the server order request on a worker thread. It then calls
 * PaymentClient.pay on the main thread with the order info and toasts the outcome.
 */
package com.zalnoro.UI;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.api.AlipayApi;
import com.zalnoro.bean.PayPackage;
import com.zalnoro.bean.QuickResponse;
import com.zalnoro.bean.RSAOrder;

import quickpay.PaymentClient;

/**
 * Quick pay: asks the server for the order of the package at this price and hands it to the
 * payment client.
 */
class QuickPayTask extends AsyncTask<Void, Void, QuickResponse> {
	final FillMoneyActivity2 activity;
	final int price;

	QuickPayTask(FillMoneyActivity2 activity, int price) {
		this.activity = activity;
		this.price = price;
	}

	protected QuickResponse doInBackground(Void... params) {
		// packageOf matches on the whole-number price, so a package priced "30.5" is found by 30.
		// With no match, null is returned and the order-failed toast is shown.
		PayPackage pack = activity.packageAdapter.packageOf(price);
		if (pack == null)
			return null;
		// The 1 and the empty string are fixed arguments. The package's own price string is sent,
		// not the int used for the lookup.
		return AlipayApi.getInstance().getTradeParameter(BaiduMapApplication.getUserMdn(),
				BaiduMapApplication.getInstance().getAccessToken(), BaiduMapApplication.getInstance().getSavedUserId(),
				pack.getId(), 1, pack.getPrice(), "");
	}

	protected void onPostExecute(QuickResponse response) {
		if (response == null) {
			Toast.makeText(activity, "订单创建失败", Toast.LENGTH_SHORT).show();
			return;
		}
		// A non-zero code shows the server's own message instead of the generic failure text.
		if (response.getCode() != 0) {
			Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
			return;
		}
		RSAOrder order = response.getObj();
		// A null order skips the pay call and is reported the same way as a failed payment.
		boolean paid = order != null && PaymentClient.pay(activity, order.getOrderInfo());
		Toast.makeText(activity, paid ? "支付成功" : "支付失败", Toast.LENGTH_SHORT).show();
	}
}

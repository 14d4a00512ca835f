/*
 * Looks up the package by price and requests an SMS order on a worker thread. On the main thread
 * it copies four order fields into intent extras and starts SendSMSActivity.
 */
package com.zalnoro.UI;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.api.PayApi;
import com.zalnoro.bean.PayPackage;
import com.zalnoro.bean.SmsOrder;
import com.zalnoro.bean.SmsPayResponse;

/**
 * SMS pay: orders the package at this price and opens the send-SMS screen with the order.
 */
class SmsPayTask extends AsyncTask<Void, Void, SmsPayResponse> {
	final FillMoneyActivity2 activity;
	final int price;

	SmsPayTask(FillMoneyActivity2 activity, int price) {
		this.activity = activity;
		this.price = price;
	}

	protected SmsPayResponse doInBackground(Void... params) {
		// With no package at this price, null is returned, which onPostExecute handles the same
		// way as a failed request.
		PayPackage pack = activity.packageAdapter.packageOf(price);
		if (pack == null)
			return null;
		return PayApi.getInstance().smsPay(BaiduMapApplication.getUserMdn(),
				BaiduMapApplication.getInstance().getAccessToken(), BaiduMapApplication.getInstance().getSavedUserId(),
				pack.getId());
	}

	protected void onPostExecute(SmsPayResponse response) {
		// One toast covers every failure: no package, no response, a non-zero code or a missing
		// order.
		if (response == null || response.getCode() != 0 || response.getObj() == null) {
			Toast.makeText(activity, "订单创建失败", Toast.LENGTH_SHORT).show();
			return;
		}
		SmsOrder order = response.getObj();
		Intent intent = new Intent(activity, SendSMSActivity.class);
		// Each extra holds the order field as the server returned it, and none of them is checked
		// for null or empty here.
		intent.putExtra("sms_pay_order", order.getOrderNo());
		intent.putExtra("sms_pay_price", order.getPrice());
		intent.putExtra("sms_pay_subject", order.getSubject());
		intent.putExtra("sms_pay_outcode", order.getOutcode());
		activity.startActivity(intent);
	}
}

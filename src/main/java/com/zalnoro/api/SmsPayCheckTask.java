package com.zalnoro.api;

import android.content.Context;
import android.os.AsyncTask;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.bean.UsualFeedback;
import com.zalnoro.util.ChinaMobileChecker;

/**
 * Asks the server whether this SIM can pay by SMS and records the answer ("true" only when the
 * server says so), for which IMSI and when, in the three sms-pay preferences that MainActivity and
 * FillMoneyActivity2 read.
 */
public class SmsPayCheckTask extends AsyncTask<Void, Void, Void> {
	private final Context context;

	public SmsPayCheckTask(Context context) {
		this.context = context;
	}

	@Override
	protected Void doInBackground(Void... params) {
		String imsi = ChinaMobileChecker.getImsi(context);
		UsualFeedback response = PayApi.getInstance().checkSmsPay(BaiduMapApplication.getUserMdn(),
				BaiduMapApplication.getInstance().getAccessToken(), BaiduMapApplication.getInstance().getSavedUserId(), imsi);
		BaiduMapApplication.getEditor().putString("is_support_sms_pay", response != null && response.getCode() == 0 ? "true" : "false")
				.putString("imsi_sms_pay", imsi)
				.putLong("check_time_sms_pay", System.currentTimeMillis()).commit();
		return null;
	}
}

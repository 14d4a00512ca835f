package com.zalnoro.api;

import android.content.Context;
import android.os.AsyncTask;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.util.ChinaMobileChecker;

/**
 * Records whether this SIM can pay by SMS, for which IMSI and when, in the three sms-pay
 * preferences that MainActivity and FillMoneyActivity2 read. Billing here is a stand-in that
 * offers no SMS pay, so the answer is always "false".
 */
public class SmsPayCheckTask extends AsyncTask<Void, Void, Void> {
	private final Context context;

	public SmsPayCheckTask(Context context) {
		this.context = context;
	}

	@Override
	protected Void doInBackground(Void... params) {
		BaiduMapApplication.getEditor().putString("is_support_sms_pay", "false")
				.putString("imsi_sms_pay", ChinaMobileChecker.getImsi(context))
				.putLong("check_time_sms_pay", System.currentTimeMillis()).commit();
		return null;
	}
}

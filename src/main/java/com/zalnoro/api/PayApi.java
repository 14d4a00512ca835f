package com.zalnoro.api;

import com.zalnoro.bean.SmsPayResponse;
import com.zalnoro.bean.UsualFeedback;

import java.util.Map;

public class PayApi {
	final static String TAG = PayApi.class.getName();

	private static PayApi instance;

	private PayApi() {
	}

	public static PayApi getInstance() {
		if (instance == null) {
			synchronized (AccountApi.class) {
				if (instance == null) {
					instance = new PayApi();
				}
			}
		}
		return instance;
	}

	/** Asks the server to send the friend the SMS that requests consent to be located. */
	public UsualFeedback validateSms(String myMdn, String accessToken, String userId, String careMdn) {
		Map<String, String> params = AccountApi.params(myMdn, accessToken, userId);
		params.put("careMdn", careMdn);
		return (UsualFeedback) ApiClient.request("http://api.service.example/xunta/api/v1/pay/validateSms",
				System.currentTimeMillis(), params, UsualFeedback.class);
	}

	/** Orders the package pid to be paid by SMS (phone bill); the order says what to send. */
	public SmsPayResponse smsPay(String myMdn, String accessToken, String userId, int pid) {
		Map<String, String> params = AccountApi.params(myMdn, accessToken, userId);
		params.put("pid", String.valueOf(pid));
		return (SmsPayResponse) ApiClient.request("http://api.service.example/xunta/api/v1/pay/smsPay",
				System.currentTimeMillis(), params, SmsPayResponse.class);
	}

	/** Asks whether the SIM with this IMSI can pay by SMS (phone bill); code 0 means it can. */
	public UsualFeedback checkSmsPay(String myMdn, String accessToken, String userId, String imsi) {
		Map<String, String> params = AccountApi.params(myMdn, accessToken, userId);
		params.put("imsi", imsi);
		return (UsualFeedback) ApiClient.request("http://api.service.example/xunta/api/v1/pay/checkSmsPay",
				System.currentTimeMillis(), params, UsualFeedback.class);
	}
}

/*
 * Singleton that posts one feedback entry. It sends the shared fields from AccountApi.params,
 * keyed on the telephone, plus type, content, device info, version and user name.
 */
package com.zalnoro.api;

import java.util.Map;

public class FeedbackSubmitter {
	final static String TAG = FeedbackSubmitter.class.getName();

	private static FeedbackSubmitter instance;

	private FeedbackSubmitter() {
	}

	public static FeedbackSubmitter getInstance() {
		if (instance == null) {
			synchronized (AccountApi.class) {
				if (instance == null) {
					instance = new FeedbackSubmitter();
				}
			}
		}
		return instance;
	}

	/** Returns the server's raw reply, which holds "success" when the feedback was stored. */
	public String submitFeedback(int type, String content, String deviceInfo, String version, String userName,
			String telephone) {
		// The telephone fills the mdn slot and no token is passed, so no accessToken or userId is
		// sent.
		Map<String, String> params = AccountApi.params(telephone, null, null);
		params.put("type", String.valueOf(type));
		params.put("content", content);
		params.put("deviceInfo", deviceInfo);
		params.put("version", version);
		params.put("userName", userName);
		// A null reply class is passed here, and the result is cast to String.
		return (String) ApiClient.request("http://api.service.example/xunta/api/v1/feedback/submit",
				System.currentTimeMillis(), params, null);
	}
}

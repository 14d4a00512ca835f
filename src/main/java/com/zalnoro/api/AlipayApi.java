/*
 * Builds the parameter maps for two payment calls and passes each to ApiClient.request, which adds
 * the server-adjusted time, encrypts the map and posts it. getTradeParameter maps the JSON reply
 * to a QuickResponse. trade passes no response class, so it gets back the raw reply text, or null
 * when the post returns nothing. The single instance holds no state of its own.
 */
package com.zalnoro.api;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.bean.QuickResponse;

import java.util.HashMap;
import java.util.Map;

public class AlipayApi {
	final static String TAG = AlipayApi.class.getName();

	private static AlipayApi instance;

	private AlipayApi() {
	}

	public static AlipayApi getInstance() {
		if (instance == null) {
			// Locks on AccountApi.class rather than this class, the same monitor the other API
			// singletons in this package use.
			synchronized (AccountApi.class) {
				if (instance == null) {
					instance = new AlipayApi();
				}
			}
		}
		return instance;
	}

	public QuickResponse getTradeParameter(String userMdn, String accessToken,
			String userId, int pid, int buyCount, String price, String appUrl) {
		long currentTime = System.currentTimeMillis();

		Map<String, String> params = new HashMap<String, String>();
		params.put("mdn", userMdn);
		params.put("accessToken", accessToken);
		params.put("pid", String.valueOf(pid));
		params.put("pn", String.valueOf(buyCount));
		// Only this call sends the fixed "type" value; trade leaves that key out.
		params.put("type", "2.0");
		params.put("source", appUrl);
		params.put("userId", userId);
		params.put("client", "1");
		params.put("vercode", BaiduMapApplication.getInstance().getVersionCode());
		return (QuickResponse) ApiClient.request(
				"http://api.service.example/xunta/api/v1/alipay/getTradeParameter", currentTime, params,
				QuickResponse.class);
	}

	public String trade(String userMdn, String accessToken, String userId,
			int pid, int buyCount, String appUrl) {
		long currentTime = System.currentTimeMillis();

		Map<String, String> params = new HashMap<String, String>();
		params.put("mdn", userMdn);
		params.put("accessToken", accessToken);
		params.put("pid", String.valueOf(pid));
		params.put("pn", String.valueOf(buyCount));
		params.put("source", appUrl);
		params.put("userId", userId);
		params.put("client", "1");
		params.put("vercode", BaiduMapApplication.getInstance().getVersionCode());
		return (String) ApiClient.request(
				"http://api.service.example/xunta/api/v1/alipay/trade", currentTime, params,
				null);
	}
}

/*
 * Three package and coupon calls, each posted through ApiClient.request and mapped to a response
 * bean, or null on any failure there. getCoupon and convert build their maps by hand with mdn,
 * accessToken, userId, the fixed client value and the version code. getPackages takes its map from
 * AccountApi.params instead.
 */
package com.zalnoro.api;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.bean.CouponResponse;
import com.zalnoro.bean.PackageGetPackagesResponse;

import java.util.HashMap;
import java.util.Map;

public class CouponApi {
	final static String TAG = CouponApi.class.getName();

	private static CouponApi instance;

	private CouponApi() {
	}

	public static CouponApi getInstance() {
		if (instance == null) {
			// Shares the AccountApi.class monitor used by the other API singletons.
			synchronized (AccountApi.class) {
				if (instance == null) {
					instance = new CouponApi();
				}
			}
		}
		return instance;
	}
	
	public CouponResponse getCoupon(String myMdn, String accessToken, String userId){
		long currentTime = System.currentTimeMillis();

		Map<String, String> params = new HashMap<String, String>();
		params.put("mdn", myMdn);
		params.put("accessToken", accessToken);
		params.put("userId", userId);
		params.put("client", "1");
		params.put("vercode", BaiduMapApplication.getInstance().getVersionCode());

		return (CouponResponse) ApiClient.request(
				"http://api.service.example/xunta/api/v1/package/getCoupon", currentTime, params, CouponResponse.class);
	}
	public CouponResponse convert(String myMdn, String accessToken, String userId, String invitation, int day){
		long currentTime = System.currentTimeMillis();

		Map<String, String> params = new HashMap<String, String>();
		params.put("mdn", myMdn);
		params.put("accessToken", accessToken);
		params.put("userId", userId);
		// The invitation is sent under "code" without URL encoding, unlike the name fields in the
		// care and group calls.
		params.put("code", invitation);
		// The day count is sent as the "type" value; for example, 7 becomes "7".
		params.put("type", ""+day);
		params.put("client", "1");
		params.put("vercode", BaiduMapApplication.getInstance().getVersionCode());

		return (CouponResponse) ApiClient.request(
				"http://api.service.example/xunta/api/v1/package/convert", currentTime, params, CouponResponse.class);
	}
	public PackageGetPackagesResponse getPackages(String myMdn, String accessToken, String userId){
		// Passes the current local time as the request time; ApiClient still applies the server
		// offset to it.
		return (PackageGetPackagesResponse) ApiClient.request("http://api.service.example/xunta/api/v1/package/getPackages",
				System.currentTimeMillis(), AccountApi.params(myMdn, accessToken, userId), PackageGetPackagesResponse.class);
	}
}

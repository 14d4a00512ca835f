/*
 * Singleton client for the location calls. Every method starts from AccountApi.params with the
 * caller's own mdn and session, then adds careMdn, time-range fields or both. requestLocation and
 * getLocationResult take the same arguments and differ only in endpoint and reply type.
 */
package com.zalnoro.api;

import com.zalnoro.bean.CareHistorytResultResponse;
import com.zalnoro.bean.LocationGetResultResponse;
import com.zalnoro.bean.UsualFeedback;

import java.util.Map;

public class LocationApi {
	final static String TAG = LocationApi.class.getName();

	private static LocationApi instance;

	private LocationApi() {
	}

	public static LocationApi getInstance() {
		if (instance == null) {
			synchronized (AccountApi.class) {
				if (instance == null) {
					instance = new LocationApi();
				}
			}
		}
		return instance;
	}

	/**
	 * careMdn is sent as its own field, while myMdn fills the shared mdn field.
	 */
	public UsualFeedback requestLocation(String myMdn, String accessToken, String userId, String careMdn) {
		Map<String, String> params = AccountApi.params(myMdn, accessToken, userId);
		params.put("careMdn", careMdn);
		return (UsualFeedback) ApiClient.request(
				"http://api.service.example/xunta/api/v1/location/requestLocation", System.currentTimeMillis(), params, UsualFeedback.class);
	}

	public LocationGetResultResponse getLocationResult(String myMdn, String accessToken, String userId, String careMdn) {
		Map<String, String> params = AccountApi.params(myMdn, accessToken, userId);
		params.put("careMdn", careMdn);
		return (LocationGetResultResponse) ApiClient.request(
				"http://api.service.example/xunta/api/v1/location/getResult", System.currentTimeMillis(), params, LocationGetResultResponse.class);
	}

	/**
	 * careMdn comes first in this signature, while the other three methods start with myMdn.
	 * Swapping them sends the two numbers in the wrong fields.
	 */
	public CareHistorytResultResponse getCareHistory(String careMdn, String myMdn, String accessToken, String userId,
			String startTime, String endTime) {
		Map<String, String> params = AccountApi.params(myMdn, accessToken, userId);
		params.put("careMdn", careMdn);
		// startTime and endTime pass through as the given strings, and their format is not checked
		// here.
		params.put("startTime", startTime);
		params.put("endTime", endTime);
		return (CareHistorytResultResponse) ApiClient.request(
				"http://api.service.example/xunta/api/v1/location/getCareHistory", System.currentTimeMillis(), params, CareHistorytResultResponse.class);
	}

	/**
	 * Same fields as getCareHistory except that no careMdn is sent.
	 */
	public CareHistorytResultResponse getHistory(String myMdn, String accessToken, String userId, String startTime, String endTime) {
		Map<String, String> params = AccountApi.params(myMdn, accessToken, userId);
		params.put("startTime", startTime);
		params.put("endTime", endTime);
		return (CareHistorytResultResponse) ApiClient.request(
				"http://api.service.example/xunta/api/v1/location/getHistory", System.currentTimeMillis(), params, CareHistorytResultResponse.class);
	}
}

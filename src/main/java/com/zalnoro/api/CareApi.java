/*
 * Wraps four care-list calls: fetch, delete, update and add. Each method builds a map with the
 * caller's mdn, accessToken and userId, plus the fixed client value and the app version code, and
 * adds its own fields. It then passes the map to ApiClient.request, which encrypts and posts it
 * and returns the mapped bean, or null when encryption, the post or the mapping fails.
 */
package com.zalnoro.api;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.bean.GetCareResponse;
import com.zalnoro.bean.UsualFeedback;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class CareApi {
	final static String TAG = CareApi.class.getName();

	private static CareApi instance;

	private CareApi() {
	}

	public static CareApi getInstance() {
		if (instance == null) {
			// Shares the AccountApi.class monitor used by the other API singletons.
			synchronized (AccountApi.class) {
				if (instance == null) {
					instance = new CareApi();
				}
			}
		}
		return instance;
	}

	public GetCareResponse getCares(String myMdn, String accessToken, String userId) {
		long currentTime = System.currentTimeMillis();

		Map<String, String> params = new HashMap<String, String>();
		params.put("mdn", myMdn);
		params.put("accessToken", accessToken);
		params.put("userId", userId);
		params.put("client", "1");
		params.put("vercode", BaiduMapApplication.getInstance().getVersionCode());

		return (GetCareResponse) ApiClient.request(
				"http://api.service.example/xunta/api/v1/care/getCares", currentTime, params, GetCareResponse.class);
	}
	
	public UsualFeedback deleteCare(String myMdn, String accessToken, String userId, String careMdn) {
		long currentTime = System.currentTimeMillis();

		Map<String, String> params = new HashMap<String, String>();
		params.put("mdn", myMdn);
		params.put("accessToken", accessToken);
		params.put("careMdn", careMdn);
		params.put("userId", userId);
		params.put("client", "1");
		params.put("vercode", BaiduMapApplication.getInstance().getVersionCode());

		
		return (UsualFeedback) ApiClient.request(
				"http://api.service.example/xunta/api/v1/care/deleteCare", currentTime, params, UsualFeedback.class);
	}
	public UsualFeedback updateCare(String myMdn, String accessToken, String userId, String careMdn, String name, String nickName, int locationType) {
		long currentTime = System.currentTimeMillis();

		Map<String, String> params = new HashMap<String, String>();
		params.put("mdn", myMdn);
		params.put("accessToken", accessToken);
		params.put("careMdn", careMdn);
		params.put("userId", userId);
		params.put("client", "1");
		params.put("vercode", BaiduMapApplication.getInstance().getVersionCode());
		
		// Names are URL-encoded with the platform default charset before encryption. A null name
		// stays null and is still put into the map, whereas addCare leaves a missing name out
		// entirely.
		name = name != null ? URLEncoder.encode(name) : name;
		nickName = nickName != null ? URLEncoder.encode(nickName) : nickName;
		params.put("name", name);
		params.put("nickName", nickName);
		// The value -1 means no location type and leaves the key out. Any other value, including
		// 0, is sent.
		if(locationType != -1) {
			params.put("locationType", String.valueOf(locationType));
		}
		
		return (UsualFeedback) ApiClient.request(
				"http://api.service.example/xunta/api/v1/care/updateCare", currentTime, params, UsualFeedback.class);
	}
	
	/**
	 * For example, locationType 3 with iconType 0 sends locationType "3" and iconType "0". With
	 * locationType -1, only iconType appears.
	 */
	public UsualFeedback addCare(String myMdn, String accessToken, String userId, String careMdn, String userName, 
			String nickName, int locationType, int iconType) {
		long currentTime = System.currentTimeMillis();

		Map<String, String> params = new HashMap<String, String>();
		params.put("mdn", myMdn);
		params.put("accessToken", accessToken);
		params.put("careMdn", careMdn);
		params.put("userId", userId);
		// iconType is always sent, even when locationType is left out.
		params.put("iconType", String.valueOf(iconType));
		params.put("client", "1");
		params.put("vercode", BaiduMapApplication.getInstance().getVersionCode());
		
		// A null name or nick name leaves its key out instead of putting null into the map.
		if(userName != null) {
			userName = URLEncoder.encode(userName);
			params.put("name", userName);
		}
		if(nickName != null) {
			nickName = URLEncoder.encode(nickName);
			params.put("nickName", nickName);
		}
		if(locationType != -1) {
			params.put("locationType", String.valueOf(locationType));
		}
		
		return (UsualFeedback) ApiClient.request(
				"http://api.service.example/xunta/api/v1/care/addCare", currentTime, params, UsualFeedback.class);
	}
	
}

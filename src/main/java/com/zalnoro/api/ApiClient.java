/*
 * Posts one request to the service and returns its reply, either as text or as a bean mapped with
 * Gson. The local time is shifted by a cached server offset, and that shifted time is sent both as
 * a plain parameter and inside the encrypted parameter blob. Every API class in the package sends
 * its calls through request.
 */
package com.zalnoro.api;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.crypto.RequestEncryptor;
import com.zalnoro.util.HttpUtil;
import com.zalnoro.util.Logger;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ApiClient {
	static String TAG = ApiClient.class.getName();
	public static String DYNAMIC_PWD_URL = "http://api.service.example/xunta/api/v1/login/dynamicPwd";

	public ApiClient() {
	}

	// Adds the cached offset between server and local clock to the local time.
	private static long getServerTime(long local) {
		// A value of -1 marks the offset as not yet loaded. The first call reads it from
		// preferences, with a default of 0, and later calls reuse the static field. For example, a
		// local time of 1000 with an offset of 250 gives 1250.
		if (BaiduMapApplication.serverTimeOffset == -1) {
			BaiduMapApplication.serverTimeOffset = BaiduMapApplication.getPreferences().getLong("overtime_diference", 0);
		}
		return local + BaiduMapApplication.serverTimeOffset;
	}

	
	static <T> Object request(String url, long time, Map<String, String> map,
			Class<T> responseClazz) {
		long currentTime = getServerTime(time);
		String response = "";

		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("v", "v2.0"));
		list.add(new BasicNameValuePair("format", "json"));
		list.add(new BasicNameValuePair("t", String.valueOf(currentTime)));

		if (map != null) {
			// Writes the shifted time into the caller's map as well, so the map passed in is
			// changed and the "t" inside the encrypted data matches the plain "t".
			map.put("t", String.valueOf(currentTime));
			String data = "";
			try {
				data = RequestEncryptor.encrypt(map);
				list.add(new BasicNameValuePair("data", data));
			} catch (Exception e) {
				e.printStackTrace();
				// Nothing is sent without its data; the caller gets no reply, as on a failure.
				return null;
			}
		}

		response = HttpUtil.httpPost(url, list);
		Logger.logWarn(TAG, "respose = " + response);
		// Without a response class the raw response text is returned.
		Object result = response;
		if (response != null && !response.equals("")) {
			if (responseClazz != null) {
				// When a response class is given, a mapping exception, or a null from Gson that
				// makes the log call throw, leaves the result null.
				result = null;
				try {
					result = new Gson().fromJson(response, responseClazz);
					Logger.logWarn(TAG, result.toString());
				} catch (Exception e) {
					Logger.logWarn(TAG, "Json Mapping Error" + e.getMessage());
				}
			}
		} else {
			result = null;
		}
		return result;
	}
}

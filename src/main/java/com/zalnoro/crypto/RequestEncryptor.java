package com.zalnoro.crypto;

import com.google.gson.Gson;

import java.util.Map;

/**
 * Encodes a call's parameters into the form field "data": the map as JSON text (null values are
 * left out), which the server reads back into the same map.
 */
public class RequestEncryptor {
	public static String encrypt(Map<String, String> map) {
		return new Gson().toJson(map);
	}
}

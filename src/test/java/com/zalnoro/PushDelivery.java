package com.zalnoro;

/**
 * Hands a message to the app's push listener as the push service does. The app binds its listener
 * only after reading its keys, which the CN21Lib stand-in never decodes, so tests deliver here.
 */
public final class PushDelivery {
	private PushDelivery() {
	}

	public static void deliver(String data) {
		new PushMessageListener(BaiduMapApplication.getInstance()).onPushResponse(1, data);
	}
}

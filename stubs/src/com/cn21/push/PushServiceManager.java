// Stand-in for the push SDK's client (com.cn21.push.PushServiceManager): no push server is reached.
// It keeps the bound listener; no message ever comes from it.
package com.cn21.push;

import android.content.Context;

import com.cn21.push.inter.PushListener;
import com.cn21.push.inter.ResponeListener;

public class PushServiceManager {
	private static final PushServiceManager INSTANCE = new PushServiceManager();
	private PushListener listener;

	public static PushServiceManager getInstance() {
		return INSTANCE;
	}

	public void registerApp(Context context, long appId, String appKey) {
	}

	public void bindPushService(long pubId, PushListener listener) {
		this.listener = listener;
	}

	/** The push server can't be reached: the reply carries an error code and no openId. */
	public void subscribePub(Context context, long pubId, Object extra, ResponeListener callback) {
		callback.onCallBack("{\"errorCode\":-1,\"errorMsg\":\"push service unreachable\",\"openId\":\"\"}");
	}
}

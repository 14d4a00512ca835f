package com.zalnoro;

import android.text.TextUtils;

import com.cn21.push.inter.PushListener;
import com.zalnoro.util.Logger;
import com.zalnoro.bean.MessageReturnInfo;
import com.google.gson.Gson;

/**
 * Bridges push service callbacks to the application by parsing each non-empty payload into
 * MessageReturnInfo with Gson and passing it to handleMessage.
 */
class PushMessageListener implements PushListener {
	final BaiduMapApplication application;

	PushMessageListener(BaiduMapApplication baiduMapApplication) {
		this.application = baiduMapApplication;
	}

	@Override
	public void onPushResponse(long pushType, String data) {
		// Empty or unparsable payloads are dropped. pushType is passed on to handleMessage, which
		// does not use it.
		if(data == null || TextUtils.isEmpty(data)){
			return;
		} else {
			// Replaces the application's shared gson field on every push.
			application.gson = new Gson();
			MessageReturnInfo msg = new MessageReturnInfo();
			try {
				msg = application.gson.fromJson(data, MessageReturnInfo.class);
			} catch (Exception e) {
				return;
			}
			Logger.logWarn("tas", data.toString()+"data");
			application.handleMessage(msg, pushType);
		}
	}
}

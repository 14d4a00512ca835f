package com.zalnoro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * 构造广播监听类，监听 SDK key 验证以及网络异常广播
 */
public class BaiduMapApplication$BaiduMapSDKReceiver extends BroadcastReceiver {

	/**
	 * A failed SDK key check clears permissionGranted, and a network error shows a long toast.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		String s = intent.getAction();
		if (s.equals("permission check error")) {
			BaiduMapApplication.getInstance().permissionGranted = false;
		}
		if (s.equals("network error")) {
			Toast.makeText(BaiduMapApplication.getInstance().getApplicationContext(), "您的网络出错啦！",
					Toast.LENGTH_LONG).show();
		}
	}
}

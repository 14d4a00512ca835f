package com.zalnoro;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cn21.push.inter.ResponeListener;
import com.zalnoro.util.Logger;
import com.zalnoro.bean.OpenIdBean;
import com.google.gson.Gson;

/**
 * Receives the JSON reply to the public-account subscription made in onCreate and stores the
 * returned open id with pub id 3274102 in the shared preferences file. onCreate reads those two
 * keys at the next start to decide whether to subscribe again. A null reply is ignored, and an
 * unparsable one is only logged.
 */
class OpenIdCallback implements ResponeListener {
	final BaiduMapApplication application;

	OpenIdCallback(BaiduMapApplication baiduMapApplication) {
		this.application = baiduMapApplication;
	}

	@Override
	public void onCallBack(String data) {
		if (data != null) {
			Logger.logWarn("tag", data);
			OpenIdBean openIdBean;
			try {
				openIdBean = new Gson().fromJson(data, OpenIdBean.class);
				// Error code 0 stores the open id even if it is empty, then returns.
				if (openIdBean.getErrorCode() == 0) {
					SharedPreferences.Editor editor = BaiduMapApplication
							.getEditor();
					editor.putString("openid", openIdBean.getOpenId());
					editor.putLong("pubid", 3274102L);
					editor.commit();
					return;
				}
			} catch (Exception e) {
				Logger.logInfo("tag", "Json Mapping Error");
				return;
			}

			// With a nonzero error code, the open id is still stored when one is present.
			try {
				if (openIdBean != null
						&& !TextUtils.isEmpty(openIdBean.getOpenId())) {
					SharedPreferences.Editor editor = BaiduMapApplication
							.getEditor();
					editor.putString("openid", openIdBean.getOpenId());
					editor.putLong("pubid", 3274102L);
					editor.commit();
				}
			} catch (Exception e) {
			}

		}
	}
}

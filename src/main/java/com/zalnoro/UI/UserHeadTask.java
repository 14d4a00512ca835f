/*
 * Refreshes the menu activity's user status and avatar. A background call fetches the status and
 * downloads the avatar once, keeping it in avatarBitmap so that later runs skip the download. The
 * UI thread then hides both loading indicators, draws the avatar or a default image, and applies
 * the returned user.
 */
package com.zalnoro.UI;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.cn21.where.android.R;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.api.AccountApi;
import com.zalnoro.bean.LoginResponse;
import com.zalnoro.util.BitmapCache;
import com.zalnoro.util.BitmapDownloader;

class UserHeadTask extends AsyncTask<Void, Integer, LoginResponse> {
	UserHeadTask(ManuActivity act){
		this.activity = act;
	}
	final ManuActivity activity;
	protected void onPreExecute() {
		activity.findViewById(R.id.loading2).setVisibility(View.VISIBLE);
		activity.findViewById(R.id.loading3).setVisibility(View.VISIBLE);
	}

	protected LoginResponse doInBackground(Void... nothing) {
		int opt;
		// opt is 1 only while a nickname change is pending, and the flag is cleared after a code 0
		// reply.
		if (activity.nickChanged) {
			opt = 1;
		} else {
			opt = 0;
		}

		AccountApi api = AccountApi.getInstance();
		LoginResponse resp = api.getUserStatus(BaiduMapApplication.getUserMdn(), BaiduMapApplication.accessToken, BaiduMapApplication.userId, opt);

		if (activity.avatarBitmap == null && !"".equals(BaiduMapApplication.getUserMdn())) {
			String userIconUrl = null;
			// The second icon URL wins when it is non-empty and the first is the fallback; if both
			// are empty nothing is downloaded and the default image is drawn.
			if (BaiduMapApplication.currentUser.getUserIconUrl2() != null && !BaiduMapApplication.currentUser.getUserIconUrl2().equals("")) {
				userIconUrl = BaiduMapApplication.currentUser.getUserIconUrl2();
			} else {
				userIconUrl = BaiduMapApplication.currentUser.getUserIconUrl1();
			}
			if (userIconUrl != null && !TextUtils.isEmpty(userIconUrl)) {
				activity.avatarBitmap = BitmapDownloader.downloadBitmap(userIconUrl);
			}
		}

		return resp;
	}

	protected void onPostExecute(LoginResponse resp) {

		activity.findViewById(R.id.loading2).setVisibility(View.GONE);
		activity.findViewById(R.id.loading3).setVisibility(View.GONE);

		if (activity.avatarBitmap != null) {
			((ImageView) (activity.findViewById(R.id.menu_userhead)))
					.setImageBitmap(BitmapCache.getInstance().toHeadBitmap(activity.avatarBitmap));
		} else {
			((ImageView) (activity.findViewById(R.id.menu_userhead)))
					.setImageBitmap(BitmapCache.getInstance().toHeadBitmap(BitmapFactory.decodeResource(activity.getResources(),
							R.drawable.user_default)));
		}

		if (resp != null) {

			// Code 9 only stores the server time; since 9 is not 0, the user is not applied.
			if (resp != null && resp.getCode() == 9) {
				BaiduMapApplication.getInstance().saveServerTime(resp);
			}

			if (resp.getCode() == 0 && resp.getObj() != null) {
				if (activity.nickChanged) {
					activity.nickChanged = false;
				}

				activity.applyUser(resp.getObj());
			} else if (resp.getCode() == -1) {
				if (BaiduMapApplication.currentUser != null) {
					BaiduMapApplication.getInstance().handleLoginExpired(activity.getParent(), WelcomeActivity.class);
				}
			}

		}
	}

}

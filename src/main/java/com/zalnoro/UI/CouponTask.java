/*
 * Fetches the user's coupons in the background with the application's stored phone number, access
 * token and user id. It then shows in the menu activity's coupon view how many are usable.
 */
package com.zalnoro.UI;

import android.os.AsyncTask;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.api.CouponApi;
import com.zalnoro.bean.CouponBean;
import com.zalnoro.bean.CouponResponse;

class CouponTask extends AsyncTask<Void, Integer, CouponResponse> {
	CouponTask(ManuActivity act) {
		this.activity = act;

	}

	final ManuActivity activity;

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected CouponResponse doInBackground(Void... params) {

		CouponApi couponApi = CouponApi.getInstance();

		String userMdn = BaiduMapApplication.getUserMdn();
		String accessToken = BaiduMapApplication.getInstance().getAccessToken();
		String userId = BaiduMapApplication.getInstance().getSavedUserId();
		return couponApi.getCoupon(userMdn, accessToken, userId);
	}

	@Override
	protected void onPostExecute(CouponResponse resp) {
		if (resp != null) {

			// Only code 0 with a list changes the view; any other response leaves the previous
			// text.
			if (resp != null && resp.getCode() == 0 && resp.getObj() != null) {

				int count = 0;
				for (CouponBean couponBean : resp.getObj()) {
					// Status 1 marks a usable coupon: statuses 1, 0, 1 give count 2, and a count
					// of 0 clears the label.
					if (couponBean.getStatus() == 1)
						count++;
				}
				if (count > 0)
					activity.couponCountView.setText(count + "张可用");
				else
					activity.couponCountView.setText("");
			}
		}
	}

}

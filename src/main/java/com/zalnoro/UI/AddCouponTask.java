/*
 * Background task that submits the code typed into the coupon screen's input field for the
 * signed-in user, then refreshes that screen from the reply. onPreExecute shows the loading
 * indicator. doInBackground reads the user's number, access token and saved id and calls the
 * coupon service. onPostExecute hides the indicator before handling the reply. On success it
 * replaces the screen's shared coupon list, switches between the empty and detail layouts, updates
 * the adapter and sets the activity result.
 */
package com.zalnoro.UI;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.api.CouponApi;
import com.zalnoro.bean.CouponBean;
import com.zalnoro.bean.CouponResponse;
import com.zalnoro.util.Logger;

class AddCouponTask extends AsyncTask<Void, Void, CouponResponse> {
	final CouponActivity couponActivity;

	AddCouponTask(CouponActivity activity) {
		couponActivity = activity;
	}

	protected CouponResponse doInBackground(Void... params) {
		String mdn = BaiduMapApplication.getUserMdn();
		String accessToken = BaiduMapApplication.getInstance().getAccessToken();
		String userId = BaiduMapApplication.getInstance().getSavedUserId();
		String couponCode = this.couponActivity.couponInput.getText().toString();

		return CouponApi.getInstance().convert(mdn, accessToken, userId, couponCode, 4);

	}

	protected void onPostExecute(CouponResponse response) {

		couponActivity.hideLoading();

		// A null reply counts as a failed request, and only a toast is shown.
		if (response == null) {
			Toast.makeText(this.couponActivity, "优惠券添加失败", Toast.LENGTH_SHORT).show();
		} else if (response != null) {
			Logger.logWarn(CouponActivity.CLASS_NAME,
					response.getMsg() + "--" + response.getCode());
			if (response.getCode() == 0) {
				this.couponActivity.coupons = response.getObj() != null ? response.getObj() : couponActivity.coupons;
			
				if (couponActivity.coupons != null) {
					// A reply without a list keeps the one shown (assigned above).
					if (couponActivity.coupons.size() <= 0) {
						this.couponActivity.emptyLayout.setVisibility(View.VISIBLE);
						this.couponActivity.detailLayout.setVisibility(View.GONE);
					} else {
						this.couponActivity.emptyLayout.setVisibility(View.GONE);
						this.couponActivity.detailLayout.setVisibility(View.VISIBLE);
					}
				}
				if (couponActivity.couponAdapter != null) {
					couponActivity.couponAdapter.setCoupons(this.couponActivity.coupons);
				}
				Intent intent = new Intent();

				int couponNum = 0;
				// Counts coupons whose status is 1 and skips null entries; for statuses 1, 2, 1
				// the extra holds 2.
				for (CouponBean couponBean : couponActivity.coupons) {
					if (couponBean != null && couponBean.getStatus() == 1) {
						couponNum = couponNum + 1;
					}
				}
				intent.putExtra("coupon_num", couponNum);
				// The caller receives the count when this activity finishes.
				this.couponActivity.setResult(Activity.RESULT_OK, intent);

				// The field is cleared only on success, so a rejected code stays in place for
				// correction.
				this.couponActivity.couponInput.setText("");
				this.couponActivity.couponAdapter.notifyDataSetChanged();

				Toast.makeText(this.couponActivity, "优惠券添加成功", Toast.LENGTH_SHORT).show();

			} else if ((response.getCode() == 7102) || (response.getCode() == 7103)) {
				Toast.makeText(this.couponActivity, response.getMsg(), Toast.LENGTH_SHORT).show();
				Logger.logWarn(CouponActivity.CLASS_NAME,
						response.getMsg() + "--" + response.getCode());
			} else {
				Logger.logWarn(CouponActivity.CLASS_NAME,
						response.getMsg() + "--" + response.getCode());
			}
		}
	}

	protected void onPreExecute() {

		couponActivity.showLoading();
	}
}

/*
 * Background task that fetches the signed-in user's coupons and refreshes the coupon screen with
 * them. It follows the same loading, success and result steps as the add-coupon task. The
 * differences are that it sends no code, leaves the input field alone, and logs every nonzero
 * reply code without a toast.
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

/*
 * 展示优惠券
 */
class QueryCouponsTask extends AsyncTask<Void, Void, CouponResponse> {
	final CouponActivity couponActivity;

	QueryCouponsTask(CouponActivity couponActivity) {

		this.couponActivity = couponActivity;
	}

	// 查询优惠券信息
	protected CouponResponse doInBackground(Void... params) {

		String mdn = BaiduMapApplication.getUserMdn();
		String accessToken = BaiduMapApplication.getInstance().getAccessToken();

		String userId = BaiduMapApplication.getInstance().getSavedUserId();

		return CouponApi.getInstance().getCoupon(mdn, accessToken, userId);
	}

	// 在后台任务执行完之后，对ListView数据进行绑定并显示数据
	protected void onPostExecute(CouponResponse response) {
		// 隐藏进度条

		couponActivity.hideLoading();

		// A null reply shows a query-failed toast and leaves the screen's list as it was.
		if (response == null) {
			Toast.makeText(this.couponActivity, "优惠券查询失败", Toast.LENGTH_SHORT).show();
		} else if (response != null) {
			Logger.logWarn(CouponActivity.CLASS_NAME,
					response.getMsg() + "--" + response.getCode());
			if (response.getCode() == 0) {
				// A successful reply without a list keeps the list the screen already holds.
				couponActivity.coupons = response.getObj() != null ? response.getObj() : couponActivity.coupons;

				if (couponActivity.coupons != null) {
					// An empty list shows the empty layout and hides the details; a non-empty list
					// does the reverse.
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
				// Counts coupons whose status is 1 and skips null entries; for statuses 1, 3, 1, 2
				// the count is 2.
				for (CouponBean couponBean : couponActivity.coupons) {
					if (couponBean != null && couponBean.getStatus() == 1) {
						couponNum = couponNum + 1;
					}
				}
				intent.putExtra("coupon_num", couponNum);
				// The count is set again on every successful query.
				this.couponActivity.setResult(Activity.RESULT_OK, intent);

				// The adapter now holds the list just assigned, so the redraw shows the fetched
				// coupons.
				this.couponActivity.couponAdapter.notifyDataSetChanged();
				Toast.makeText(this.couponActivity, "优惠券查询成功", Toast.LENGTH_SHORT).show();
			} else {
				Logger.logWarn(CouponActivity.CLASS_NAME,
						response.getMsg() + "--" + response.getCode());
			}
		}

	}

	// 显示进度条
	protected void onPreExecute() {

		couponActivity.showLoading();
	}
}

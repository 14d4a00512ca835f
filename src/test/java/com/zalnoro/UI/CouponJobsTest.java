/*
 * Tests the coupon screen against the test server after a fresh sign-in. It covers the list query,
 * redeeming a code the server created, refusals for unknown and used codes, the count shown on the
 * settings tab, and the FAQ page. startCoupons waits for the query toast, so each test begins with
 * the list loaded.
 */
package com.zalnoro.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.cn21.where.android.R;

import com.zalnoro.bean.CouponResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs P6-P7: coupons listed, a code redeemed or refused, the count on the settings tab, the FAQ. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest extends JobsTestSupport {

	@Before
	public void signIn() {
		signIn(newPhone());
	}

	static CouponActivity startCoupons(Intent intent) {
		CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, intent).setup().get();
		awaitToast("优惠券查询成功");
		return coupons;
	}

	static void redeem(CouponActivity coupons, String code, String toast) {
		coupons.couponInput.setText(code);
		coupons.activateButton.performClick();
		awaitToast(toast);
	}

	@Test
	public void p6_aRedeemedCodeIsListedAndCountedOnTheSettingsTab() {
		// nanoTime keeps each code unique, since the one server lives for the whole test run.
		String code = "C" + System.nanoTime();
		server.createCoupon(code, 1);
		MainActivity main = startMain();
		main.selectTab(2);
		// Tab 2 holds the settings screen, reached through the tab host's activity manager.
		ManuActivity manu = (ManuActivity) main.getLocalActivityManager().getCurrentActivity();
		manu.findViewById(R.id.item_coupon).performClick();

		CouponActivity coupons = startCoupons(awaitStarted(CouponActivity.class));
		assertEquals(View.VISIBLE, coupons.emptyLayout.getVisibility());
		redeem(coupons, code, "优惠券添加成功");
		assertEquals(1, coupons.couponList.getAdapter().getCount());
		assertEquals(View.VISIBLE, coupons.detailLayout.getVisibility());
		// A successful redeem clears the input, while a refused one keeps it.
		assertEquals("", coupons.couponInput.getText().toString());

		Intent result = shadowOf(coupons).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(coupons).getResultCode());
		// The result is delivered by hand with request code 1, and the settings tab then shows one
		// usable coupon.
		manu.onActivityResult(1, Activity.RESULT_OK, result);
		assertEquals("1张可用", manu.couponCountView.getText().toString());
	}

	@Test
	public void unknownAndUsedCodesAreRefusedWithTheServersMessage() {
		String code = "U" + System.nanoTime();
		server.createCoupon(code, 1);
		CouponActivity coupons = startCoupons(null);
		redeem(coupons, "NO-SUCH-CODE", "兑换码不存在");
		assertEquals("NO-SUCH-CODE", coupons.couponInput.getText().toString());
		redeem(coupons, code, "优惠券添加成功");
		// The same code a second time is refused as used and adds no row.
		redeem(coupons, code, "兑换码已被使用");
		assertEquals(1, coupons.couponList.getAdapter().getCount());
	}

	@Test
	public void answersWithoutCouponsOrBitmapLeaveTheScreenAsItWas() {
		CouponActivity coupons = startCoupons(null);
		CouponResponse bare = new CouponResponse();
		// A response with no coupons, passed to both tasks, must leave the empty list as it was.
		new QueryCouponsTask(coupons).onPostExecute(bare);
		new AddCouponTask(coupons).onPostExecute(bare);
		assertEquals(0, coupons.couponList.getAdapter().getCount());

		ImageView image = new ImageView(coupons);
		image.setLayoutParams(new RelativeLayout.LayoutParams(10, 10));
		// With a null bitmap the listener keeps the image's 10 by 10 layout.
		new CouponImageLoadListener(coupons.couponAdapter, image, new RelativeLayout(coupons)).onLoadingComplete("", image, null);
		assertEquals(10, image.getLayoutParams().width);
	}

	@Test
	public void p7_couponFaqListsEightQuestions() {
		CouponActivity coupons = startCoupons(null);
		coupons.findViewById(R.id.destruction).performClick();
		CouponDestruction faq = open(CouponDestruction.class);
		// The FAQ page lists eight entries, and its back button closes it.
		assertEquals(8, faq.faqList.getAdapter().getCount());
		faq.findViewById(R.id.back).performClick();
		assertTrue(faq.isFinishing());
	}
}

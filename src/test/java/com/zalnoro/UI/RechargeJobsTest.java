package com.zalnoro.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import cn.cn21.where.android.R;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.CustomView.CustomNewDialog;
import com.zalnoro.CustomView.PayTypeDialog;
import com.zalnoro.api.AccountApi;
import com.zalnoro.api.OrderApi;
import com.zalnoro.bean.PayHistory;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs P1-P5: the recharge tab, each pay type ending unpaid, and the pay history. */
@RunWith(RobolectricTestRunner.class)
public class RechargeJobsTest extends JobsTestSupport {
	static final String IMSI = "460030912345678";
	String mdn;

	@Before
	public void signIn() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		insertSim(RuntimeEnvironment.getApplication());
		signIn(mdn = newPhone());
	}

	static void insertSim(Context context) {
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId(IMSI);
	}

	static PayTypeDialog payDialogForFirstPackage(MainActivity main) {
		main.selectTab(1);
		FillMoneyActivity2 tab = (FillMoneyActivity2) main.getLocalActivityManager().getCurrentActivity();
		insertSim(tab);
		await("packages", () -> tab.packageList.getChildCount() == 3);
		tab.packageList.getChildAt(0).performClick();
		return (PayTypeDialog) ShadowDialog.getLatestDialog();
	}

	List<PayHistory> orders() {
		return OrderApi.getInstance().getOrders(mdn, BaiduMapApplication.accessToken, BaiduMapApplication.userId).getResponse();
	}

	@Test
	public void p1_rechargeTabListsThePackagesAndOffersQuickPayOnly() {
		MainActivity main = startMain();
		// the SMS-pay check that the main screen starts records "not supported" for this SIM
		await("SMS-pay check", () -> !BaiduMapApplication.getPreferences().getString("is_support_sms_pay", "").isEmpty());
		assertEquals("false", BaiduMapApplication.getPreferences().getString("is_support_sms_pay", ""));
		assertEquals(IMSI, BaiduMapApplication.getPreferences().getString("imsi_sms_pay", ""));

		PayTypeDialog dialog = payDialogForFirstPackage(main);
		FillMoneyActivity2 tab = (FillMoneyActivity2) main.getLocalActivityManager().getCurrentActivity();
		View row = tab.packageList.getChildAt(1);
		assertEquals("季度定位套餐", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
		assertEquals("25元", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
		assertTrue(dialog.isShowing());
		assertEquals(View.GONE, dialog.findViewById(R.id.pay_type_sms_layout).getVisibility());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.pay_type_aly_quickpay_layout).getVisibility());
	}

	@Test
	public void p2_quickPayEndsUnpaid() {
		PayTypeDialog dialog = payDialogForFirstPackage(startMain());
		dialog.findViewById(R.id.pay_type_commit_btn).performClick();
		assertFalse(dialog.isShowing());
		awaitToast("支付失败");

		assertEquals(1, orders().size());
		assertEquals(0, orders().get(0).getPayStatus());
		assertNull(AccountApi.getInstance().getUserStatus(mdn, BaiduMapApplication.accessToken, BaiduMapApplication.userId, 0).getObj().getPackeage());
	}

	@Test
	public void p3_pagePayShowsTheServersPayPageInTheBrowser() {
		PayTypeDialog dialog = payDialogForFirstPackage(startMain());
		// the page-pay row is hidden in the dialog; its click still selects page pay
		dialog.findViewById(R.id.pay_type_aly_pagepay_layout).performClick();
		dialog.findViewById(R.id.pay_type_commit_btn).performClick();

		Intent page = awaitStarted(Browser.class);
		assertTrue(page.getStringExtra("BROWSER_DATA").contains("月度定位套餐"));
		Robolectric.buildActivity(Browser.class, page).setup();
		assertEquals(0, orders().get(0).getPayStatus());
	}

	@Test
	public void p4_smsPayOrdersSendsTheSmsAndTheResultPageCountsDown() {
		// a check that found SMS pay for this SIM (the stand-in itself never does)
		BaiduMapApplication.getEditor().putString("is_support_sms_pay", "true").putString("imsi_sms_pay", IMSI)
				.putLong("check_time_sms_pay", System.currentTimeMillis()).commit();
		PayTypeDialog dialog = payDialogForFirstPackage(startMain());
		View sms = dialog.findViewById(R.id.pay_type_sms_layout);
		assertEquals(View.VISIBLE, sms.getVisibility());
		sms.performClick();
		dialog.findViewById(R.id.pay_type_commit_btn).performClick();

		Intent order = awaitStarted(SendSMSActivity.class);
		String body = "XT10#" + order.getStringExtra("sms_pay_order");
		SendSMSActivity send = Robolectric.buildActivity(SendSMSActivity.class, order).setup().get();
		assertEquals("您将购买10元的定位套餐，请发送短信" + body + "到1060000000。", send.contentText.getText().toString());
		send.commitButton.performClick();
		Intent composer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("smsto:1060000000", composer.getDataString());
		assertEquals(body, composer.getStringExtra("sms_body"));
		((CustomNewDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.Positive_Button).performClick();
		assertTrue(send.isFinishing());

		PayBySMSResultActivity result = open(PayBySMSResultActivity.class);
		result.countdownSeconds = 1;
		await("countdown", result::isFinishing);
		assertEquals(5, orders().get(0).getPayChannelID());
		assertEquals(0, orders().get(0).getPayStatus());
	}

	@Test
	public void p5_payHistoryShowsNoRecordsThenAGrantedOrder() {
		MainActivity main = startMain();
		main.selectTab(2);
		View openHistory = main.getLocalActivityManager().getCurrentActivity().findViewById(R.id.item1);
		openHistory.performClick();
		PayHistoryActivity empty = open(PayHistoryActivity.class);
		await("no records", () -> empty.findViewById(R.id.nullData).getVisibility() == View.VISIBLE);

		server.grantPackage(mdn, 2);
		openHistory.performClick();
		PayHistoryActivity history = open(PayHistoryActivity.class);
		await("the order", () -> history.listView.getChildCount() == 1);
		View row = history.listView.getChildAt(0);
		assertEquals("季度定位套餐", ((TextView) row.findViewById(R.id.pay_history_pname)).getText().toString());
		assertEquals("支付成功", ((TextView) row.findViewById(R.id.pay_history_pay_status)).getText().toString());
	}
}

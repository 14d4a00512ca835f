/*
 * Exercises the recharge tab and each pay type against the test server; no payment ever completes.
 * Before each test the READ_PHONE_STATE permission is granted, the SIM reports MOBILE_IMSI and a
 * new number signs in. insertSim sets the subscriber id the app's TelephonyManager reports, and
 * that id decides whether SMS pay is offered. payDialogForFirstPackage opens the recharge tab,
 * waits for the three packages, taps the first and returns the pay-type dialog. The tests commit a
 * pay type, then check toasts, started activities and the orders the server keeps.
 */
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
	/**
	 * Two subscriber ids; which one the SIM reports is what separates the SMS-pay cases.
	 */
	static final String TELECOM_IMSI = "460030912345678", MOBILE_IMSI = "460001234567890";
	/**
	 * The number signed in before each test; orders() and the direct server calls use it.
	 */
	String mdn;

	@Before
	public void signIn() {
		// Granted first, so the screens are allowed to read the subscriber id.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		insertSim(RuntimeEnvironment.getApplication(), MOBILE_IMSI);
		signIn(mdn = newPhone());
	}

	/** The phone's SIM as each screen's TelephonyManager reads it. */
	static void insertSim(Context context, String imsi) {
		// Sets the id reported by the shadow TelephonyManager of this context; callers set it on
		// the application and again on the tab.
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId(imsi);
	}

	/** The main screen once the SMS-pay check it starts has asked the server about this SIM. */
	static MainActivity startMainAfterSmsPayCheck() {
		MainActivity main = startMain();
		// Done once the check has stored a non-empty is_support_sms_pay preference.
		await("SMS-pay check", () -> !BaiduMapApplication.getPreferences().getString("is_support_sms_pay", "").isEmpty());
		return main;
	}

	static PayTypeDialog payDialogForFirstPackage(MainActivity main, String imsi) {
		// Tab 1 is the recharge tab, whose activity comes from the local activity manager.
		main.selectTab(1);
		FillMoneyActivity2 tab = (FillMoneyActivity2) main.getLocalActivityManager().getCurrentActivity();
		insertSim(tab, imsi);
		// Waits for all three package rows before tapping the first.
		await("packages", () -> tab.packageList.getChildCount() == 3);
		tab.packageList.getChildAt(0).performClick();
		// The tap shows the pay-type dialog as the latest dialog; the cast fails if another dialog
		// opened after it.
		return (PayTypeDialog) ShadowDialog.getLatestDialog();
	}

	List<PayHistory> orders() {
		// Orders are read straight from the server API, not from any screen.
		return OrderApi.getInstance().getOrders(mdn, BaiduMapApplication.accessToken, BaiduMapApplication.userId).getResponse();
	}

	@Test
	public void p1_rechargeTabListsThePackagesAndOffersQuickPayOnlyToAnotherOperatorsSim() {
		MainActivity main = startMainAfterSmsPayCheck();
		// the server offers no SMS pay to a China Mobile SIM
		assertEquals("false", BaiduMapApplication.getPreferences().getString("is_support_sms_pay", ""));
		// The check also stores the IMSI it asked about.
		assertEquals(MOBILE_IMSI, BaiduMapApplication.getPreferences().getString("imsi_sms_pay", ""));

		PayTypeDialog dialog = payDialogForFirstPackage(main, MOBILE_IMSI);
		FillMoneyActivity2 tab = (FillMoneyActivity2) main.getLocalActivityManager().getCurrentActivity();
		View row = tab.packageList.getChildAt(1);
		assertEquals("季度定位套餐", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
		assertEquals("25元", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
		assertTrue(dialog.isShowing());
		// With SMS pay unsupported for this SIM, only the quick-pay row is visible.
		assertEquals(View.GONE, dialog.findViewById(R.id.pay_type_sms_layout).getVisibility());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.pay_type_aly_quickpay_layout).getVisibility());
	}

	@Test
	public void p2_quickPayOrderEndsUnpaidAndARefusedOrderShowsTheServersMessage() {
		MainActivity main = startMain();
		PayTypeDialog dialog = payDialogForFirstPackage(main, MOBILE_IMSI);
		// Committing closes the dialog, and the quick-pay attempt ends with the failure toast.
		dialog.findViewById(R.id.pay_type_commit_btn).performClick();
		assertFalse(dialog.isShowing());
		awaitToast("支付失败");

		// One order exists, unpaid with pay status 0, and the account still has no package.
		assertEquals(1, orders().size());
		assertEquals(0, orders().get(0).getPayStatus());
		assertNull(AccountApi.getInstance().getUserStatus(mdn, BaiduMapApplication.accessToken, BaiduMapApplication.userId, 0).getObj().getPackeage());

		// a login elsewhere: the server no longer takes the app's token
		server.issueToken(mdn);
		// A fresh dialog on the same tab is committed; the refusal shows as the toast awaited
		// below.
		payDialogForFirstPackage(main, MOBILE_IMSI).findViewById(R.id.pay_type_commit_btn).performClick();
		awaitToast("登录已失效，请重新登录");
	}

	@Test
	public void p3_pagePayShowsTheServersPayPageInTheBrowser() {
		PayTypeDialog dialog = payDialogForFirstPackage(startMain(), MOBILE_IMSI);
		// the page-pay row is hidden in the dialog; its click still selects page pay
		dialog.findViewById(R.id.pay_type_aly_pagepay_layout).performClick();
		dialog.findViewById(R.id.pay_type_commit_btn).performClick();

		// The commit starts Browser with the pay page in BROWSER_DATA, which names the first
		// package.
		Intent page = awaitStarted(Browser.class);
		assertTrue(page.getStringExtra("BROWSER_DATA").contains("月度定位套餐"));
		Robolectric.buildActivity(Browser.class, page).setup();
		// Showing the page pays nothing, so the order stays at status 0.
		assertEquals(0, orders().get(0).getPayStatus());
	}

	@Test
	public void p4_smsPayForATelecomSimOrdersSendsTheSmsAndTheResultPageCountsDown() {
		// The application's SIM is switched before the main screen starts, so the SMS-pay check
		// asks about TELECOM_IMSI.
		insertSim(RuntimeEnvironment.getApplication(), TELECOM_IMSI);
		PayTypeDialog dialog = payDialogForFirstPackage(startMainAfterSmsPayCheck(), TELECOM_IMSI);
		View sms = dialog.findViewById(R.id.pay_type_sms_layout);
		// With SMS pay supported, the SMS row is visible and is picked before committing.
		assertEquals(View.VISIBLE, sms.getVisibility());
		sms.performClick();
		dialog.findViewById(R.id.pay_type_commit_btn).performClick();

		Intent order = awaitStarted(SendSMSActivity.class);
		// The SMS body is XT10# followed by the order id from the intent; the page text and the
		// composer must both show it.
		String body = "XT10#" + order.getStringExtra("sms_pay_order");
		SendSMSActivity send = Robolectric.buildActivity(SendSMSActivity.class, order).setup().get();
		assertEquals("您将购买10元的定位套餐，请发送短信" + body + "到1060000000。", send.contentText.getText().toString());
		send.commitButton.performClick();
		// The send button starts an SMS composer with smsto data and the body in sms_body.
		Intent composer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("smsto:1060000000", composer.getDataString());
		assertEquals(body, composer.getStringExtra("sms_body"));
		((CustomNewDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.Positive_Button).performClick();
		// Confirming the follow-up dialog finishes the send page.
		assertTrue(send.isFinishing());

		PayBySMSResultActivity result = open(PayBySMSResultActivity.class);
		assertTrue(text(result, R.id.pay_sms_result_content).startsWith("短信已发送"));
		// The countdown is cut to one second so the result page finishes quickly.
		result.countdownSeconds = 1;
		await("countdown", result::isFinishing);
		// The order is on pay channel 5 and stays unpaid.
		assertEquals(5, orders().get(0).getPayChannelID());
		assertEquals(0, orders().get(0).getPayStatus());
	}

	@Test
	public void p5_payHistoryShowsNoRecordsThenAGrantedOrder() {
		MainActivity main = startMain();
		main.selectTab(2);
		// item1 of the settings tab opens the pay history; the same view is clicked again after
		// the grant.
		View openHistory = main.getLocalActivityManager().getCurrentActivity().findViewById(R.id.item1);
		openHistory.performClick();
		PayHistoryActivity empty = open(PayHistoryActivity.class);
		// A new account's history shows the no-data view.
		await("no records", () -> empty.findViewById(R.id.nullData).getVisibility() == View.VISIBLE);

		// Granting package 2 on the server gives the next history its one paid row.
		server.grantPackage(mdn, 2);
		openHistory.performClick();
		PayHistoryActivity history = open(PayHistoryActivity.class);
		await("the order", () -> history.listView.getChildCount() == 1);
		View row = history.listView.getChildAt(0);
		assertEquals("季度定位套餐", ((TextView) row.findViewById(R.id.pay_history_pname)).getText().toString());
		assertEquals("支付成功", ((TextView) row.findViewById(R.id.pay_history_pay_status)).getText().toString());
	}
}

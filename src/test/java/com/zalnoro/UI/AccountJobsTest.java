/*
 * Drives the account screens through Robolectric against the test server. Each test uses a fresh
 * phone number, fills the real input fields, clicks the real buttons, then checks toasts, started
 * activities and the application's login state. Checks made only on the device (empty fields,
 * number format, password rule, resend pause) read the latest toast at once. Anything the server
 * answers is waited for with awaitToast, await or awaitStarted. SMS login reads its code from a
 * fake inbox provider after an SMS_RECEIVED broadcast.
 */
package com.zalnoro.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import cn.cn21.where.android.R;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.api.AccountApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs S5-S8: log in with a password or an SMS code, register, reset the password. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends JobsTestSupport {

	/** The phone's SMS inbox, holding the one message that just arrived. */
	public static class SmsInbox extends JobsTestSupport.QueryOnlyProvider {
		/**
		 * Static because Robolectric creates the provider instance itself, so a test sets the text
		 * before registering the provider.
		 */
		static String body;

		@Override
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			// Ignores the URI, selection and order, so every query sees this one unread row, dated
			// now, from a fixed sender.
			MatrixCursor inbox = new MatrixCursor(new String[] { "_id", "address", "read", "body", "date" });
			inbox.addRow(new Object[] { 1, "10690000", 0, body, String.valueOf(System.currentTimeMillis()) });
			return inbox;
		}
	}

	private static LoginActivity loginScreen() {
		return Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	/**
	 * Valid right after a click only when the screen shows its toast before returning; server
	 * replies need awaitToast.
	 */
	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void passwordLoginOpensTheMainScreen() {
		String mdn = newPhone();
		server.createAccount(mdn, PASSWORD);
		LoginActivity login = loginScreen();
		login.usernameInput.setText(mdn);
		login.passwordInput.setText(PASSWORD);
		login.findViewById(R.id.Login).performClick();
		awaitStarted(MainActivity.class);
		assertTrue(login.isFinishing());
		assertEquals(mdn, BaiduMapApplication.currentUser.getMdn());
		assertFalse(BaiduMapApplication.getInstance().getAccessToken().isEmpty());
		// The exit flag defaults to true when absent, so reading false shows login wrote it as
		// false.
		assertFalse(BaiduMapApplication.getPreferences().getBoolean("xunta_exit", true));
	}

	@Test
	public void passwordLoginAsksForBothFieldsAndRejectsAWrongPassword() {
		String mdn = newPhone();
		server.createAccount(mdn, PASSWORD);
		LoginActivity login = loginScreen();
		// With both fields empty the account prompt comes first; once the account is filled, the
		// password prompt follows.
		login.findViewById(R.id.Login).performClick();
		assertEquals("请输入天翼帐号", toast());
		login.usernameInput.setText(mdn);
		login.findViewById(R.id.Login).performClick();
		assertEquals("请输入密码", toast());
		login.passwordInput.setText("wrong1");
		login.findViewById(R.id.Login).performClick();
		awaitToast("帐号或密码不正确");
		// A rejected login starts no activity and leaves no current user.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertNull(BaiduMapApplication.currentUser);
	}

	@Test
	public void smsCodeLoginTakesTheCodeFromTheIncomingSms() {
		String mdn = newPhone();
		LoginActivity login = loginScreen();
		login.findViewById(R.id.login_mobile_button).performClick();
		// Robolectric records the started intent but does not launch it, so the test builds the
		// SMS screen from that intent.
		ActivityController<MobileLoginActivity> screen = Robolectric.buildActivity(MobileLoginActivity.class,
				awaitStarted(MobileLoginActivity.class)).setup();
		MobileLoginActivity sms = screen.get();
		sms.phoneInput.setText(mdn);
		sms.nextStepButton.performClick();
		await("code page", () -> sms.captchaLayout.getVisibility() == View.VISIBLE);
		String code = server.lastSmsCode(mdn);

		// The inbox serves the server's whole SMS text, so the app must pull out the code itself.
		// The broadcast makes it read the inbox, and the filled-in code alone completes the login.
		SmsInbox.body = server.lastSms(mdn);
		Robolectric.setupContentProvider(SmsInbox.class, "sms");
		RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("format", "3gpp"));
		awaitStarted(MainActivity.class);
		assertEquals(code, sms.captchaInput.getText().toString());
		assertEquals(mdn, BaiduMapApplication.currentUser.getMdn());
		assertTrue(login.isFinishing());
		assertTrue(sms.isFinishing());
		screen.destroy(); // its resend countdown would go on into the next test
	}

	@Test
	public void smsCodeLoginChecksThePhoneTheResendPauseAndTheCode() {
		ActivityController<MobileLoginActivity> screen = Robolectric.buildActivity(MobileLoginActivity.class).setup();
		MobileLoginActivity sms = screen.get();
		sms.nextStepButton.performClick();
		assertEquals("请输入手机号码", toast());
		// Seven digits fail the format check before any request is made.
		sms.phoneInput.setText("1890000");
		sms.nextStepButton.performClick();
		assertEquals("输入的手机号码格式不正确", toast());

		String mdn = newPhone();
		sms.phoneInput.setText(mdn);
		sms.nextStepButton.performClick();
		// A countdown below 60 shows the resend pause has begun, so the next resend is refused.
		await("code page and countdown", () -> sms.captchaLayout.getVisibility() == View.VISIBLE && sms.countdown < 60);
		sms.resendButton.performClick();
		assertEquals("一分钟只能发送一次验证码", toast());
		// Picks a six-digit code that always differs from the one the server sent. Entering it
		// starts the check without any submit click.
		sms.captchaInput.setText("000000".equals(server.lastSmsCode(mdn)) ? "111111" : "000000");
		awaitToast("验证码错误或已过期");
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		screen.destroy(); // its resend countdown would go on into the next test
	}

	@Test
	public void phoneEntryPageHandsAValidNumberToSmsLogin() {
		PhoneInputActivity page = Robolectric.buildActivity(PhoneInputActivity.class).setup().get();
		page.nextButton.performClick();
		// This page's format toast has its own wording, different from the SMS screen's.
		assertEquals("输入的手机号码格式不合法", toast());
		String mdn = newPhone();
		page.phoneInput.setText(mdn);
		page.nextButton.performClick();
		assertEquals(mdn, open(MobileLoginActivity.class).phoneInput.getText().toString());
	}

	@Test
	public void registerAndResetPasswordWebPagesCloseOnTheProvidersReturn() {
		LoginActivity login = loginScreen();
		login.findViewById(R.id.register).performClick();
		RegisterBrowserActivity register = open(RegisterBrowserActivity.class);
		WebView web = register.webView;
		assertTrue(shadowOf(web).getLastLoadedUrl().contains("/wap/register.do"));
		// A URL with the return path is taken over (true) and closes the page.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://e.example/open_return_url?r=0"));
		assertTrue(register.isFinishing());

		login.findViewById(R.id.ReSetPwd).performClick();
		ReSetPasswordBrowserActivity reset = open(ReSetPasswordBrowserActivity.class);
		web = reset.webView;
		assertTrue(shadowOf(web).getLastLoadedUrl().contains("/wap/findPwd.do"));
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://e.example/open_return_url?r=0");
		assertTrue(reset.isFinishing());
	}

	@Test
	public void nativeRegistrationSendsACodeChecksThePasswordAndCreatesTheAccount() {
		String mdn = newPhone();
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		register.phoneInput.setText(mdn);
		register.findViewById(R.id.yz).performClick();
		awaitToast("验证码已发送，请输入手机收到的验证码");
		register.codeInput.setText(server.lastSmsCode(mdn));
		// Five characters fail the local 6-16 rule, shown at once; PASSWORD then passes.
		register.passwordInput.setText("abc12");
		register.findViewById(R.id.summit).performClick();
		assertEquals("请输入6-16个字符，包含数字和字母的密码", toast());
		register.passwordInput.setText(PASSWORD);
		register.findViewById(R.id.summit).performClick();
		awaitToast("注册成功");
		awaitStarted(LoginActivity.class);
		// Logging in through the API, outside the UI, confirms the account exists with that
		// password.
		assertEquals(0, AccountApi.getInstance().login(mdn, PASSWORD).result);
	}

	@Test
	public void nativePasswordResetNeedsTheRightCode() {
		String mdn = newPhone();
		server.createAccount(mdn, PASSWORD);
		ReSetPasswordActivity reset = Robolectric.buildActivity(ReSetPasswordActivity.class).setup().get();
		reset.phoneInput.setText(mdn);
		reset.findViewById(R.id.yz).performClick();
		// No toast is checked for sending here, so the test waits until the server holds a code
		// for the number.
		await("code sent", () -> server.lastSmsCode(mdn) != null);
		String code = server.lastSmsCode(mdn);
		reset.passwordInput.setText("xyz789");
		// A wrong code is tried first and refused; only the real code then succeeds.
		reset.codeInput.setText("000000".equals(code) ? "111111" : "000000");
		reset.findViewById(R.id.summit).performClick();
		awaitToast("验证码错误或已过期");
		reset.codeInput.setText(code);
		reset.findViewById(R.id.summit).performClick();
		awaitToast("修改成功");
		awaitStarted(LoginActivity.class);
		// xyz789 now logs in, showing the reset reached the server.
		assertEquals(0, AccountApi.getInstance().login(mdn, "xyz789").result);
	}
}

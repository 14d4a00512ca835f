/*
 * Walks the main screen and the settings screens against the test server: tab switching and the
 * exit prompt, the settings tab's user, package and coupons, profile and logout, nickname editing,
 * update checks in About, feedback and help. settingsTab selects tab 2 and waits for the
 * ManuActivity user refresh, so its views hold the server's user. Screens started by a click are
 * built with open(). Results between screens are passed on by calling onActivityResult by hand
 * with the child's shadowed result code and intent.
 */
package com.zalnoro.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;

import cn.cn21.where.android.R;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.CustomView.UpdateDialog;
import com.zalnoro.api.AccountApi;
import com.zalnoro.api.CouponApi;
import com.zalnoro.config.UpdateConfig;

import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs S9-S13, S15, S16: main tabs, settings, profile and logout, nickname, about/update, feedback, help. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends JobsTestSupport {

	/** The settings tab of the main screen, once its user refresh is done. */
	private static ManuActivity settingsTab(MainActivity main) {
		main.selectTab(2);
		ManuActivity manu = (ManuActivity) main.getLocalActivityManager().getActivity("manu");
		// Waits for the user refresh AsyncTask to reach FINISHED before any view is read.
		await("user refresh", () -> manu.userTask.getStatus() == android.os.AsyncTask.Status.FINISHED);
		return manu;
	}

	private static String text2(Dialog d, int id) {
		// Dialog views are looked up through the dialog window's decor view.
		return text(d.getWindow().getDecorView(), id);
	}

	@Test
	public void mainScreenHasThreeTabsAndSwitchesToRechargeOnRequest() {
		signIn(newPhone());
		MainActivity main = startMain();
		// Three tabs, starting on the friend tab; GotoFillMoneyBroadcast switches to tab 1.
		assertEquals(3, main.tabHost.getTabWidget().getTabCount());
		assertEquals("friend", main.tabHost.getCurrentTabTag());
		main.sendBroadcast(new Intent("GotoFillMoneyBroadcast"));
		await("recharge tab", () -> main.tabHost.getCurrentTab() == 1);

		// Back on the main screen asks before exiting; the negative button closes the prompt and
		// keeps the screen open.
		main.onBackPressed();
		Dialog exit = ShadowDialog.getLatestDialog();
		assertEquals("是否退出应用程序", text2(exit, R.id.name));
		exit.findViewById(R.id.Negative_But).performClick();
		assertFalse(exit.isShowing());
		assertFalse(main.isFinishing());
	}

	@Test
	public void settingsTabShowsTheUserPackageAndUsableCoupons() {
		String mdn = newPhone();
		signIn(mdn);
		server.grantPackage(mdn, 1);
		// A coupon coded C plus the number is created and converted for this account, so the tab
		// counts one usable coupon.
		server.createCoupon("C" + mdn, 2);
		CouponApi.getInstance().convert(mdn, BaiduMapApplication.accessToken, BaiduMapApplication.userId, "C" + mdn, 0);
		ManuActivity manu = settingsTab(startMain());
		assertEquals(mdn, text(manu, R.id.menu_username));
		assertEquals("月度定位套餐", text(manu, R.id.packageName));
		// The shown date is the first 10 characters of the user's validDays.
		assertEquals(BaiduMapApplication.currentUser.getValidDays().substring(0, 10), text(manu, R.id.validDays));
		// The coupon count loads separately from the user refresh, so it is polled.
		await("coupon count", () -> "1张可用".equals(manu.couponCountView.getText().toString()));
	}

	@Test
	public void profileShowsTheUserAndLogoutReturnsToLogin() {
		String mdn = newPhone();
		signIn(mdn);
		ManuActivity manu = settingsTab(startMain());
		manu.findViewById(R.id.user_info_entry).performClick();
		MyUserInfoActivity profile = open(MyUserInfoActivity.class);
		assertEquals(mdn, text(profile, R.id.user_name));
		assertEquals(mdn, text(profile, R.id.phone));

		profile.findViewById(R.id.exit_layout).performClick();
		// Confirming logout clears the current user and access token, sets the xunta_exit
		// preference and opens login.
		profile.confirmDialog.findViewById(R.id.Positive_But).performClick();
		awaitStarted(LoginActivity.class);
		assertTrue(profile.isFinishing());
		assertNull(BaiduMapApplication.currentUser);
		assertEquals("", BaiduMapApplication.getInstance().getAccessToken());
		assertTrue(BaiduMapApplication.getPreferences().getBoolean("xunta_exit", false));

		// opened without a user, back still hands a result
		profile = Robolectric.buildActivity(MyUserInfoActivity.class).setup().get();
		profile.onBackPressed();
		// -1 is Activity.RESULT_OK.
		assertEquals(-1, shadowOf(profile).getResultCode());
	}

	@Test
	public void nicknameChangeIsSavedAndShownBackOnTheSettingsTab() {
		String mdn = newPhone();
		signIn(mdn);
		ManuActivity manu = settingsTab(startMain());
		manu.findViewById(R.id.user_info_entry).performClick();
		MyUserInfoActivity profile = open(MyUserInfoActivity.class);
		profile.findViewById(R.id.nick_name_layout).performClick();
		UpdateNickNameActivity edit = open(UpdateNickNameActivity.class);
		// Committing an unchanged nickname only shows the not-changed toast.
		edit.commitButton.performClick();
		assertEquals("昵称没有修改", ShadowToast.getTextOfLatestToast());
		edit.nickEdit.setText("小明");
		edit.commitButton.performClick();
		awaitToast("昵称修改成功");
		// The server now holds the new nick name.
		assertEquals("小明", AccountApi.getInstance()
				.getUserStatus(mdn, BaiduMapApplication.accessToken, BaiduMapApplication.userId, 1).getObj().getNick_name());

		edit.backButton.performClick();
		// The edit screen's result goes to the profile with request code 1, which refreshes the
		// shown name.
		profile.onActivityResult(1, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		assertEquals("小明", text(profile, R.id.user_name));
		profile.onBackPressed();
		// Request code 2 passes the profile's result to the settings tab, which shows the new name
		// and sets nickChanged.
		manu.onActivityResult(2, shadowOf(profile).getResultCode(), shadowOf(profile).getResultIntent());
		assertEquals("小明", text(manu, R.id.menu_username));
		assertTrue(manu.nickChanged);
	}

	@Test
	public void aboutChecksDownloadsAndInstallsAnUpdate() {
		// The update is not forced, so its dialog offers the download.
		server.setUpdate(99, false);
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		about.findViewById(R.id.check_but).performClick();
		await("update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
		// a download that fails installs nothing
		UpdateConfig.apkPath = "http://api.service.example:1/xunta/app/xunta.apk";
		ShadowDialog.getLatestDialog().findViewById(R.id.Positive_Button).performClick();
		awaitToast("下载失败");
		// After the failed download no installer is started and About stays open.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertFalse(about.isFinishing());

		about.findViewById(R.id.check_but).performClick();
		await("update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog
				&& ShadowDialog.getLatestDialog().isShowing());
		Dialog update = ShadowDialog.getLatestDialog();
		assertEquals("修复了若干问题，提升了定位速度。", text2(update, R.id.update_details_text));
		update.findViewById(R.id.Positive_Button).performClick();
		Intent[] install = new Intent[1];
		// The one-element array lets the lambda keep the intent it polled for.
		await("installer", () -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		// The saved file has the same length as the server's apk, so the whole file was written to
		// apkFilePath under external storage.
		assertEquals(new File("stubs/server/data/app/xunta.apk").length(),
				new File(Environment.getExternalStorageDirectory(), UpdateConfig.apkFilePath).length());
		assertTrue(about.isFinishing());
	}

	@Test
	public void aboutSaysUpToDateOrClosesWhenAForcedUpdateIsPutOff() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		about.findViewById(R.id.check_but).performClick();
		// Before any update is set on the server, the check reports the app as current.
		awaitToast("已经是最新版本!");

		server.setUpdate(99, true);
		about.findViewById(R.id.check_but).performClick();
		await("update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
		Dialog update = ShadowDialog.getLatestDialog();
		// A forced update's negative button offers to put it off, and pressing it closes About.
		assertEquals("先不升级", text2(update, R.id.Negative_Button));
		update.findViewById(R.id.Negative_Button).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void feedbackIsSentWithTheChosenTypeAndNeedsText() {
		String mdn = newPhone();
		signIn(mdn);
		ManuActivity manu = settingsTab(startMain());
		// item3 opens feedback; sending with no text only shows a toast asking for input.
		manu.findViewById(R.id.item3).performClick();
		SuggestActivity suggest = open(SuggestActivity.class);
		suggest.findViewById(R.id.but).performClick();
		assertEquals("请输入你的宝贵意见", ShadowToast.getTextOfLatestToast());
		// Choosing the third check layout sends type "2" to the server.
		suggest.findViewById(R.id.checkLayout3).performClick();
		suggest.contentInput.setText("定位很准");
		suggest.findViewById(R.id.but).performClick();
		awaitToast("提交成功");
		assertTrue(suggest.isFinishing());
		// The server's last feedback holds the type, the text and the signed-in number as
		// telephone.
		Map<String, String> sent = server.lastFeedback();
		assertEquals("2", sent.get("type"));
		assertEquals("定位很准", sent.get("content"));
		assertEquals(mdn, sent.get("telephone"));
	}

	@Test
	public void helpOpensInTheBrowserAndBackClosesIt() {
		signIn(newPhone());
		ManuActivity manu = settingsTab(startMain());
		// item4 opens help in Browser, which loads its own url field.
		manu.findViewById(R.id.item4).performClick();
		Browser help = open(Browser.class);
		assertEquals("帮助", help.titleView.getText().toString());
		assertEquals(help.url, shadowOf(help.webView).getLastLoadedUrl());
		help.onBackPressed();
		assertTrue(help.isFinishing());
	}
}

/*
 * Robolectric tests that walk the app's start-up paths: the shortcut prompt and guide on first
 * run, the welcome screen choosing MainActivity or LoginActivity from kept credentials and the
 * server's token state, the one-key login countdown, the update prompt with its download, and the
 * return to WelcomeActivity when a session's token is replaced. Each test builds an activity with
 * Robolectric.buildActivity(...).setup(), which takes it through create, start and resume, then
 * waits on helpers of JobsTestSupport for the next started activity, dialog or toast. What the
 * inherited server field is set to, such as a new token or an update descriptor, decides which
 * path a test sees.
 */
package com.zalnoro.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import cn.cn21.where.android.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalnoro.BaiduMapApplication;
import com.zalnoro.CustomView.UpdateDialog;
import com.zalnoro.config.UpdateConfig;
import com.zalnoro.service.DownloadService;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Jobs S1-S4, S14, S17: app start, welcome screen, guide, one-key login, update at start, session expiry. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest extends JobsTestSupport {

	/**
	 * Marks the desktop-shortcut prompt as answered, so WelcomeActivity skips the dialog that the
	 * first-run test taps through; commit() writes synchronously, so the flag is stored before the
	 * activity is built.
	 */
	private static void shortcutAsked() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("PREFERENCE_KEY_SHORTCUT_EXISTS", true).commit();
	}

	@Test
	public void appStartInitialisesTheApplicationAndImageLoader() {
		// The Robolectric application object must be the one getInstance returns, and the image
		// loader must already be initialised before any test code runs.
		assertSame(RuntimeEnvironment.getApplication(), BaiduMapApplication.getInstance());
		assertTrue(ImageLoader.getInstance().isInited());
	}

	@Test
	public void firstRunCreatesTheShortcutThenShowsTheGuide() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertEquals("是否在桌面上创建快捷方式", ((TextView) prompt.findViewById(R.id.name)).getText().toString());
		prompt.findViewById(R.id.Positive_But).performClick();

		// The shortcut is the first broadcast of the test, and its EXTRA_SHORTCUT_INTENT must
		// point back at WelcomeActivity.
		Intent shortcut = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
		assertEquals(WelcomeActivity.class.getName(), ((Intent) shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT))
				.getComponent().getClassName());
		assertFalse(prompt.isShowing());
		assertTrue(welcome.prefs.getBoolean("PREFERENCE_KEY_SHORTCUT_EXISTS", false));
		// no login kept and the one-key stand-in fails: still the guide comes first
		awaitStarted(GuidePageActivity.class);
	}

	@Test
	public void welcomeWithAKeptLoginOpensTheMainScreen() {
		String mdn = newPhone();
		storeLogin(mdn);
		shortcutAsked();
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		awaitStarted(MainActivity.class);
		assertEquals(mdn, BaiduMapApplication.currentUser.getMdn());
		awaitToast("登录成功");
	}

	@Test
	public void welcomeWithARevokedTokenOrNoLoginOpensTheLoginScreen() {
		String mdn = newPhone();
		storeLogin(mdn);
		server.issueToken(mdn); // the kept token is no longer valid: getUserStatus answers -1
		shortcutAsked();
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		awaitStarted(LoginActivity.class);
		assertEquals(null, BaiduMapApplication.currentUser);

		BaiduMapApplication.getInstance().clearCredentials(); // nothing kept: one-key login stand-in
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		awaitStarted(LoginActivity.class);

		// a revoked token, but a password kept with the number: it logs in again with them
		BaiduMapApplication.getInstance().saveCredentials("revoked", "0");
		BaiduMapApplication.getEditor().putString("pw", PASSWORD).commit();
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		awaitStarted(MainActivity.class);
		// The logged-in user must be the number given to storeLogin at the start, not anything
		// passed to saveCredentials.
		assertEquals(mdn, BaiduMapApplication.currentUser.getMdn());
	}

	@Test
	public void guideEntersTheAppFromItsLastPage() {
		GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
		assertEquals(View.GONE, guide.enterLayout.getVisibility());
		// Page index 1 is the guide's last page here, and the enter layout stays GONE until it is
		// selected.
		guide.onPageSelected(1);
		assertEquals(View.VISIBLE, guide.enterLayout.getVisibility());
		guide.enterButton.performClick();
		// The default of true makes this fail if first_use was never written.
		assertFalse(BaiduMapApplication.getPreferences().getBoolean("first_use", true));
		awaitStarted(LoginActivity.class);
	}

	@Test
	public void onekeyLoginCountsDownToTheMainScreenOrSwitchesToPasswordLogin() {
		signIn(newPhone());
		OnekeyLoginActivity onekey = Robolectric.buildActivity(OnekeyLoginActivity.class).setup().get();
		assertEquals("快速登录(3秒后自动登录)", onekey.autoLoginButton.getText().toString());
		awaitStarted(MainActivity.class);
		assertTrue(onekey.isFinishing());
		// The value is read once MainActivity has started; the later read after a 1.5 s pause,
		// longer than one step of the seconds countdown, must match it.
		int left = onekey.countdownSeconds;
		sleep(1500); // the timer was cancelled: no more ticks
		assertEquals(left, onekey.countdownSeconds);

		onekey = Robolectric.buildActivity(OnekeyLoginActivity.class).setup().get();
		onekey.otherLoginButton.performClick();
		assertEquals("login_onekey", awaitStarted(LoginActivity.class).getStringExtra("login_onekey"));
	}

	@Test
	public void updateAtStartDownloadsTheNewVersionInTheBackground() {
		server.setUpdate(99, false);
		storeLogin(newPhone());
		shortcutAsked();
		// the update check runs, the login (the second task) waits as on a slow network
		Runnable[] login = new Runnable[1];
		// These are one-element arrays because the executor lambda can capture only effectively
		// final locals; every task except the second runs on a new thread, and the second is held
		// in login[0].
		int[] submitted = { 0 };
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			if (++submitted[0] == 2)
				login[0] = task;
			else
				new Thread(task).start();
		});
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		// The update check runs on a real thread, so the test polls until the newest dialog is an
		// UpdateDialog.
		await("update prompt", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertEquals(UpdateConfig.body, ((TextView) prompt.findViewById(R.id.update_details_text)).getText().toString());
		// 暂不升级 is the non-forced form of the negative button; the forced test expects 退出 instead.
		assertEquals("暂不升级", ((TextView) prompt.findViewById(R.id.Negative_Button)).getText().toString());
		prompt.findViewById(R.id.Positive_Button).performClick();
		new Thread(login[0]).start(); // the login ends after the tap

		// The positive tap only records the DownloadService start, because Robolectric does not
		// run started services; the test builds the service from this intent itself.
		Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals("http://api.service.example/xunta/app/xunta.apk", download.getStringExtra("download_apk_download_path"));
		awaitStarted(MainActivity.class);
		Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
		awaitToast("下载完成");
		// StubServer serves stubs/server/data/app at /xunta/app/, so the saved APK must have that
		// file's length.
		assertEquals(new File("stubs/server/data/app/xunta.apk").length(),
				new File(Environment.getExternalStorageDirectory(), UpdateConfig.apkFilePath).length());

		// StubServer answers 404 for a name that is missing from data/app, so this download must
		// end in the failure toast.
		download.putExtra("download_apk_download_path", "http://api.service.example/xunta/app/missing.apk");
		Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
		awaitToast("下载失败");
	}

	@Test
	public void forcedUpdateAtStartOffersOnlyToQuit() {
		server.setUpdate(99, true);
		storeLogin(newPhone());
		shortcutAsked();
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		await("update prompt", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
		assertEquals("退出", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.Negative_Button)).getText().toString());
		// Once xuntaExited is true, the activity must still not be finishing, because the forced
		// prompt holds the welcome screen.
		await("login done", () -> welcome.xuntaExited);
		assertFalse(welcome.isFinishing());
	}

	@Test
	public void anExpiredSessionReturnsToTheWelcomeScreen() {
		String mdn = newPhone();
		signIn(mdn);
		server.issueToken(mdn); // logged in elsewhere: this session's token is void
		MainActivity main = startMain();
		main.selectTab(2); // the settings tab refreshes the user on resume
		awaitStarted(WelcomeActivity.class);
		awaitToast("登录已过期");
		assertEquals("", BaiduMapApplication.getInstance().getAccessToken());
		assertTrue(main.isFinishing());
	}
}

package com.zalnoro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Control;

/**
 * The start (README): the host's part only. It starts the replacement server, lets Robolectric
 * create the manifest's Application, launches the manifest's launcher activity and each activity
 * the app starts after it, idles the app's loopers and AsyncTasks, and prints every screen reached
 * with its texts, saving a PNG of it under target/screens/.
 * -Dstart.state=first (default): a first run; returning: the shortcut prompt and the guide were seen
 * before; login: returning, with an account on the replacement server whose login the app stored.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Control server = TestServer.get();
		Application app = RuntimeEnvironment.getApplication();
		String state = System.getProperty("start.state", "first");
		if (!state.equals("first")) {
			PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("PREFERENCE_KEY_SHORTCUT_EXISTS", true).commit();
			app.getSharedPreferences("ctcare_20130428", 0).edit().putBoolean("first_use", false).commit();
		}
		if (state.equals("login")) {
			String mdn = "18930000001";
			String userId = server.createAccount(mdn, "abc123");
			app.getSharedPreferences("ctcare_20130428", 0).edit().putString("mdn", mdn)
					.putString("userinfo_accesstoken", server.issueToken(mdn)).putString("userinfo_userid", userId).commit();
		}
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		File dir = new File(System.getProperty("start.screens", "target/screens"));
		dir.mkdirs();
		for (int n = 1; intent != null && n <= 8; n++) {
			Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class), intent).setup().get();
			intent = null;
			for (int i = 0; i < 100 && intent == null; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(50);
				intent = shadowOf(app).getNextStartedActivity();
			}
			View screen = activity.getWindow().getDecorView();
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing())
				screen = dialog.getWindow().getDecorView();
			List<String> texts = new ArrayList<String>();
			collectTexts(screen, texts);
			File png = new File(dir, n + "-" + activity.getClass().getSimpleName() + ".png");
			save(screen, png);
			System.out.println("Screen " + n + ": " + activity.getClass().getName()
					+ (screen != activity.getWindow().getDecorView() ? " (dialog open)" : "")
					+ "\n  texts: " + texts + "\n  screenshot: " + png.getAbsolutePath());
		}
	}

	private static void collectTexts(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
	}

	private static void save(View view, File file) throws Exception {
		int width = Math.max(view.getWidth(), 1), height = Math.max(view.getHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}

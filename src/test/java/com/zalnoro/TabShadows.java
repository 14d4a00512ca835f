package com.zalnoro;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.ActivityThread;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.TabHost;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowActivityThread;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.WithType;

/**
 * Robolectric's own shadows of TabActivity, TabHost and TabSpec replace tabs with a bare list (a
 * new plain TabHost, no tab views, no child activities). These take their place so the real
 * classes run, as on a device (MainActivity's tabs). Registered for all tests in
 * robolectric.properties.
 */
public class TabShadows {

	@Implements(TabActivity.class)
	public static class Activity extends ShadowActivityGroup {
	}

	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	/** A tab's activity gets its parent, which Robolectric's Activity shadow otherwise reports as null. */
	@Implements(value = ActivityThread.class, isInAndroidSdk = false)
	public static class Thread extends ShadowActivityThread {
		@Implementation
		public android.app.Activity startActivityNow(android.app.Activity parent, String id, Intent intent, ActivityInfo info,
				IBinder token, Bundle state, @ClassName("android.app.Activity$NonConfigurationInstances") Object last,
				IBinder assistToken, IBinder shareableToken) {
			android.app.Activity child = reflector(Launcher.class, realActivityThread).startActivityNow(parent, id, intent, info,
					token, state, last, assistToken, shareableToken);
			shadowOf(child).setParent(parent);
			return child;
		}

		@ForType(ActivityThread.class)
		interface Launcher {
			@Direct
			android.app.Activity startActivityNow(android.app.Activity parent, String id, Intent intent, ActivityInfo info,
					IBinder token, Bundle state, @WithType("android.app.Activity$NonConfigurationInstances") Object last,
					IBinder assistToken, IBinder shareableToken);
		}
	}

	/** A tab's activity is launched through ActivityThread, whose system context Robolectric leaves unset. */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false, minSdk = 34)
	public static class SandboxCheck {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}

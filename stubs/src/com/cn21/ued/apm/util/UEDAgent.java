// Stand-in for the analytics SDK's agent (com.cn21.ued.apm.util.UEDAgent): every call does nothing.
package com.cn21.ued.apm.util;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.Map;

public class UEDAgent {
	public static void init(Context context) {
	}

	public static void dispatchTouchEvent(MotionEvent event) {
	}

	public static void onHomeKeyDown(int keyCode, KeyEvent event) {
	}

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onStop(Context context) {
	}

	public static void trackCustomKVEvent(Context context, String eventId, Map<String, String> values) {
	}
}

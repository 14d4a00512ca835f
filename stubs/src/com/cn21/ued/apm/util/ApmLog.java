// Stand-in for the analytics SDK's logger (com.cn21.ued.apm.util.ApmLog): writes to android.util.Log.
package com.cn21.ued.apm.util;

import android.util.Log;

public class ApmLog {
	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}

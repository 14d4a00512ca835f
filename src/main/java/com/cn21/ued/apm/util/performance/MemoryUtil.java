/*
 * Static helpers that report memory figures in kilobytes: free system memory from ActivityManager,
 * the PSS of one process, and total RAM parsed from the MemTotal line of /proc/meminfo. They keep
 * no state.
 */
package com.cn21.ued.apm.util.performance;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import com.cn21.ued.apm.util.ApmLog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class MemoryUtil {
	private static final String TAG = MemoryUtil.class.getSimpleName();

	public static long getAvailableMemory(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(memoryInfo);
		// availMem is in bytes; dividing by 1024 truncates to whole kilobytes.
		return memoryInfo.availMem / 1024L;
	}

	/**
	 * Asks for one pid, so the result array has one entry; total PSS is already in kilobytes.
	 */
	public static int getProcessPss(int pid, Context ctx) {
		int pss = 0;
		ActivityManager am = (ActivityManager) ctx
				.getSystemService(Context.ACTIVITY_SERVICE);
		Debug.MemoryInfo[] memInfoArray = am
				.getProcessMemoryInfo(new int[] { pid });

		memInfoArray[0].getTotalSharedDirty();
		pss = memInfoArray[0].getTotalPss();
		return pss;
	}

	public static long getTotalMemory() {
		String path = "/proc/meminfo";// 系统内存信息文件
		String line;
		String[] fields;
		long totalMemory = 0;
		try {
			FileReader fileReader = new FileReader(path);
			BufferedReader reader = new BufferedReader(
					fileReader, 8192);
			line = reader.readLine();// 读取meminfo第一行，系统总内存大小
			while (true) {
				if (line == null) {
					break;
				}
				// A line such as "MemTotal:   2048000 kB" becomes "2048000 kB" after the colon
				// split and trim, and the split on spaces below leaves 2048000.
				if (line.contains("MemTotal")) {
					line = line.split(":")[1].trim();
					break;
				}
				line = reader.readLine();
			}
			reader.close();
			fields = line.split(" ");
			totalMemory = Long.parseLong(fields[0].trim());// 获得系统总内存，单位是KB
		} catch (IOException e) {
			// Only IOException is caught here, and it leaves the result at 0.
			ApmLog.e(TAG, "IOException: " + e.getMessage());
		}
		return totalMemory;
	}

}

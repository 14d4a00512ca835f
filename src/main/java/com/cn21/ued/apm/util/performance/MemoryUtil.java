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

	/**
	 * ActivityManager reports availMem in bytes, so the value returned here is in kilobytes.
	 */
	public static long getAvailableMemory(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(memoryInfo);
		return memoryInfo.availMem / 1024L;
	}

	/**
	 * Returns the total PSS of one process in kilobytes. Index 0 is read because exactly one pid
	 * is requested.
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
		String str1 = "/proc/meminfo";// 系统内存信息文件
		String str2;
		String[] arrayOfString;
		long initial_memory = 0;
		try {
			FileReader localFileReader = new FileReader(str1);
			BufferedReader localBufferedReader = new BufferedReader(
					localFileReader, 8192);
			str2 = localBufferedReader.readLine();// 读取meminfo第一行，系统总内存大小
			while (true) {
				if (str2 == null) {
					break;
				}
				if (str2.contains("MemTotal")) {
					// A line like "MemTotal:   2048000 kB" becomes "2048000 kB", and its first
					// token is the size in kB.
					str2 = str2.split(":")[1].trim();
					break;
				}
				str2 = localBufferedReader.readLine();
			}
			localBufferedReader.close();
			arrayOfString = str2.split(" ");
			initial_memory = Long.parseLong(arrayOfString[0].trim());// 获得系统总内存，单位是KB
		} catch (IOException e) {
			ApmLog.e(TAG, "IOException: " + e.getMessage());
		}
		// Returns 0 when reading the file throws an IOException.
		return initial_memory;
	}

}

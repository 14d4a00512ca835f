/*
 * Samples CPU usage of one process and of the whole system from the Linux /proc files and turns
 * the change since the previous sample into percentage strings. Each update reads the current
 * jiffy counters, computes both percentages against the counters saved by the previous update,
 * then keeps the current counters as the new baseline. The getters return the strings from the
 * latest update and are empty before the first one. The first update compares against zero
 * baselines, so it reports ratios of cumulative counters rather than of one interval.
 */
package com.cn21.ued.apm.util.performance;

import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;

public class CpuMonitor {
	private static final String TAG = CpuMonitor.class.getSimpleName();
	private String processCpuUsage = "";
	private String totalCpuUsage = "";

	private int pid;

	/**
	 * Latest counters, overwritten by readCpuTimes; when a read fails its exception is caught and
	 * the field keeps its earlier value.
	 */
	private long processJiffies;
	private long idleJiffies;
	private long totalJiffies;

	/**
	 * Baselines from the previous update; they start at zero.
	 */
	private long prevTotalJiffies;
	private long prevProcessJiffies;
	private long prevIdleJiffies;
	
	public CpuMonitor(int pid) {
		this.pid = pid;
	}

	private void readCpuTimes() {
		String processStatFileName = "/proc/" + Integer.toString(pid) + "/stat";
		String totalStatFileName = "/proc/stat";
		try {
			RandomAccessFile pidReader = new RandomAccessFile(
					processStatFileName, "r");
			StringBuffer processStatBuffer = new StringBuffer();
			processStatBuffer.setLength(0);
			while (true) {
				String str = pidReader.readLine();
				if (str == null)
					break;
				else {
					processStatBuffer.append(str + "\n");
				}
			}
			// Splits on single spaces, so indices 13 and 14 are the process's user and system
			// jiffies only while the command name in parentheses has no space.
			String[] stats = processStatBuffer.toString().split(" ");
			processJiffies = Long.parseLong(stats[13])
					+ Long.parseLong(stats[14]);
			pidReader.close();
		} catch (FileNotFoundException e) {
			Log.e(TAG, "FileNotFoundException: " + e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			RandomAccessFile cpuReader = new RandomAccessFile(totalStatFileName,
					"r");
			String strCpuTimes = cpuReader.readLine();
			// The first line of /proc/stat is "cpu" followed by user, nice, system, idle, iowait,
			// irq and softirq; index 0 is the label, and the total sums indices 1 to 7 only.
			String[] cpuTimes = strCpuTimes.split("\\s+");
			idleJiffies = Long.parseLong(cpuTimes[4]);
			totalJiffies = Long.parseLong(cpuTimes[1])
					+ Long.parseLong(cpuTimes[2]) + Long.parseLong(cpuTimes[3])
					+ Long.parseLong(cpuTimes[4]) + Long.parseLong(cpuTimes[6])
					+ Long.parseLong(cpuTimes[5]) + Long.parseLong(cpuTimes[7]);
			cpuReader.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public final void update() {
		// Always two decimals, so 5 becomes "5.00"; separators follow the default locale.
		DecimalFormat decimalFormat = new DecimalFormat();
		decimalFormat.setMaximumFractionDigits(2);
		decimalFormat.setMinimumFractionDigits(2);
		this.readCpuTimes();
		// Example: process delta 50 over a total delta of 1000 gives "5.00"; if the total did not
		// change, the double division gives NaN or Infinity instead of throwing.
		processCpuUsage = decimalFormat
				.format((double) (processJiffies - prevProcessJiffies)
						/ (double) (totalJiffies - prevTotalJiffies) * 100.0d);
		// Busy time is total minus idle; prev total 1000 and idle 800, now 2000 and 1500, gives
		// (500 - 200) / 1000 = "30.00".
		totalCpuUsage = decimalFormat
				.format((double) (totalJiffies - idleJiffies - (prevTotalJiffies - prevIdleJiffies))
						/ (double) (totalJiffies - prevTotalJiffies) * 100.0d);
		// Baselines move only after both strings are formatted, so the next update measures from
		// this sample.
		prevTotalJiffies = totalJiffies;
		prevProcessJiffies = processJiffies;
		prevIdleJiffies = idleJiffies;
	}

	public final String getProcessCpuUsage() {
		return processCpuUsage;
	}

	public final String getTotalCpuUsage() {
		return totalCpuUsage;
	}
}

/*
 * Checks CpuMonitor and MemoryUtil against the real host: two-decimal CPU usage after a busy
 * interval, zero for a process that doesn't exist, and memory in kilobytes.
 */
package com.cn21.ued.apm.util.performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PerformanceReadingsTest {

	@Test
	public void cpuUsageOfABusyIntervalHasTwoDecimals() {
		// The monitor watches this JVM's own process, and the two update calls bracket the busy
		// loop it measures.
		CpuMonitor monitor = new CpuMonitor((int) ProcessHandle.current().pid());
		monitor.update();
		long end = System.currentTimeMillis() + 300;
		double x = 0;
		while (System.currentTimeMillis() < end)
			x += Math.sqrt(x + 1);
		monitor.update();
		assertTrue(x > 0);
		assertTrue(monitor.getProcessCpuUsage(), monitor.getProcessCpuUsage().matches("\\d+\\.\\d\\d"));
		assertTrue(monitor.getTotalCpuUsage(), monitor.getTotalCpuUsage().matches("\\d+\\.\\d\\d"));
		double process = Double.parseDouble(monitor.getProcessCpuUsage());
		// A process's jiffies count the time the host stole from it, which the "cpu" total leaves out,
		// so a process that fills every core can read a little above 100.
		assertTrue(monitor.getProcessCpuUsage(), process > 0 && process < 200);
		assertTrue(Double.parseDouble(monitor.getTotalCpuUsage()) <= 100);
	}

	@Test
	public void cpuUsageOfAMissingProcessIsZero() {
		// Integer.MAX_VALUE is used as a pid no running process has.
		CpuMonitor monitor = new CpuMonitor(Integer.MAX_VALUE);
		monitor.update();
		assertEquals("0.00", monitor.getProcessCpuUsage());
	}

	@Test
	public void memoryReadingsAreInKilobytes() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		// 512 MiB is 536,870,912 bytes; getAvailableMemory divides by 1024 and must return
		// 524,288.
		info.availMem = 512L * 1024 * 1024;
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
		assertEquals(512L * 1024, MemoryUtil.getAvailableMemory(context));

		// The first line of /proc/meminfo is MemTotal; stripping every non-digit leaves its kB
		// number, which getTotalMemory must match.
		String memTotal = Files.readAllLines(Paths.get("/proc/meminfo")).get(0);
		assertEquals(Long.parseLong(memTotal.replaceAll("\\D", "")), MemoryUtil.getTotalMemory());
	}
}

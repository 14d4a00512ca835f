/*
 * Logging methods that take a tag and a message; their bodies are empty, so calls produce no
 * output.
 */
package com.zalnoro.util;

public class Logger {

	public static final void logDebug(String tag, String msg) {
	}

	public static final void logInfo(String tag, String msg) {
	}

	public static final void logWarn(String tag, String msg) {
	}
}

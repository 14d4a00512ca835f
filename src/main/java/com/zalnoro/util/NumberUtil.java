/*
 * Holds a fixed array of twelve labels and a parser that turns a string into an int or falls back
 * to a default.
 */
package com.zalnoro.util;

public class NumberUtil {
	public static final String labels[] = { "\ufffd\ufffd", "\ufffd\ufffd", "\ufffd\ufffd", "\ufffd\ufffd", "\ufffd\ufffd",
			"\u0163", "\ufffd\ufffd", "\ufffd\ufffd", "\ufffd\ufffd", "\ufffd\ufffd", "\ufffd\ufffd", "\ufffd\ufffd" };

	public static int parseIntOrDefault(String str, int defaultVal) {
		// Null, empty or unparsable input gives defaultVal; input is trimmed first, so " 42 "
		// gives 42.
		if (str == null || str.length() == 0)
			return defaultVal;
		try {
			return Integer.parseInt(str.trim());
		} catch (Exception e) {
		}
		return defaultVal;
	}
}

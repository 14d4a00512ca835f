/*
 * Holds app-wide flags and the text shown for empty record lists.
 */
package com.zalnoro;

public class Constants {
	public static final CharSequence emptyRecordText = "没有记录";
	public static boolean debugEnabled = false;
	public static boolean offlineMode = false;

}

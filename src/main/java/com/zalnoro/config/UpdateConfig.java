package com.zalnoro.config;

/** The update descriptor last fetched by either update check. */
public class UpdateConfig {

	/** The downloaded APK, relative to external storage. */
	public static final String apkFilePath = "/app_update.apk";

	public static int versionCode;
	public static String versionName;
	public static boolean forceUpdate;
	/** Where the new APK is downloaded from. */
	public static String apkPath;
	public static String info;
	/** The details shown in the update dialogs. */
	public static String body;
	public static String updateInfoUrl;
}

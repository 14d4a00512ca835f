package com.zalnoro.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class ChinaMobileChecker {

	/** An 11-digit mobile number. */
	public static boolean isMobileNumber(String phone) {
		return phone != null && phone.matches("1[3-9]\\d{9}");
	}

	/** A mobile number of the China Telecom network, the only one the service locates. */
	public static boolean isValidPhone(String phone) {
		return phone != null && phone.matches("1(33|49|53|7[347]|8[019]|9[0139])\\d{8}");
	}

	/** The SIM's IMSI, or "" when it cannot be read. */
	public static String getImsi(Context context) {
		try {
			String imsi = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
			return imsi == null ? "" : imsi;
		} catch (Exception e) {
			return "";
		}
	}
}

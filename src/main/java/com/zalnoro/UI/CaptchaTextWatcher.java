/*
 * Turns each edit of the code field into a fresh six-slot digit list on the login activity,
 * refreshes the grid, and submits the login once six characters are present.
 */
package com.zalnoro.UI;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.zalnoro.util.Logger;

import java.util.ArrayList;

class CaptchaTextWatcher implements TextWatcher {
	CaptchaTextWatcher(MobileLoginActivity activity){this.activity = activity;}
	final MobileLoginActivity activity;
	@Override
	public void afterTextChanged(Editable s) {

		Logger.logWarn("afterTextChanged", s.toString());
		synchronized (activity) {
			char[] chars = s.toString().toCharArray();

			// The list is rebuilt from six empty strings on every edit, so deleted characters
			// leave empty slots behind.
			activity.captchaDigits = new ArrayList<String>();
			for (int i = 0; i < 6; i++) {
				activity.captchaDigits.add("");
			}
			int count = 0;
			for (int i = 0; i < chars.length; i++) {
				// A one-character string is never empty, so count ends equal to the text length;
				// typing 123456 gives count 6 and calls submitLogin.
				if (!TextUtils.isEmpty("" + chars[i])) {
					count++;
				}
				activity.captchaDigits.set(i, "" + chars[i]);
			}
			activity.captchaAdapter.notifyDataSetChanged();

			if (count == 6)
				activity.submitLogin();
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		Logger.logWarn("beforeTextChanged", s.toString());
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		Logger.logWarn("ontextchange", s.toString());
	}
}

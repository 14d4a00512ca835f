package com.zalnoro.UI;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the contact list off the UI thread on every change of the search text.
 */
class SearchTextWatcher implements TextWatcher {

	final ContactActivitys activity;

	SearchTextWatcher(ContactActivitys activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		new Thread(new ContactFilterRunnable(this)).start();
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}

/*
 * On touch, gives the search field focus from the touch and calls toggleKeyboard(true).
 */
package com.zalnoro.UI;

import android.view.MotionEvent;
import android.view.View;

class ContactTouchFocusListener implements View.OnTouchListener {
	
	ContactTouchFocusListener(ContactActivitys activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent e) {
		activity.searchInput.requestFocusFromTouch();
		activity.toggleKeyboard(true);
		
		// Returning false leaves the event unconsumed, so the view still handles the touch itself.
		return false;
	}

	final ContactActivitys activity;
}

/*
 * On touch, moves focus to the contact list and returns false, so the touched view still handles
 * the event.
 */
package com.zalnoro.UI;

import android.view.MotionEvent;
import android.view.View;

class SearchTouchListener implements View.OnTouchListener {
	
	SearchTouchListener(ContactActivitys activity){
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.contactList.requestFocus();
		return false;
	}

	final ContactActivitys activity;
}

/*
 * Keeps the contact screen's search mode in step with focus: gaining focus turns search mode on,
 * and losing it turns it off.
 */
package com.zalnoro.UI;

import android.view.View;

class ContactFocusChangeListener implements View.OnFocusChangeListener {

	ContactFocusChangeListener(ContactActivitys activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean focused) {
		if(focused){
			activity.setSearchMode(true);
		}else{
			activity.setSearchMode(false);
		}
	}
	
	final ContactActivitys activity;
}

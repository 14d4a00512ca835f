/*
 * Forwards a click to MobileLoginActivity.onResendClick and adds no checks of its own.
 */
package com.zalnoro.UI;

import android.view.View;

class SendCodeClickListener implements View.OnClickListener {
	SendCodeClickListener(MobileLoginActivity activity){
		this.activity = activity;
	}
	final MobileLoginActivity activity;
	public void onClick(View view){
    	activity.onResendClick();
    }
}

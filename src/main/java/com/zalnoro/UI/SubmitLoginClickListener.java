/*
 * Passes a click straight to MobileLoginActivity.onNextStepClick without any checks of its own.
 */
package com.zalnoro.UI;

import android.view.View;

class SubmitLoginClickListener implements View.OnClickListener {
	SubmitLoginClickListener(MobileLoginActivity activity){
		this.activity = activity;
	}
	final MobileLoginActivity activity;
	public void onClick(View view){
    	activity.onNextStepClick();
    }
}

/*
 * Forwards a click on its view straight to the login activity's onBackClick, adding no checks of
 * its own.
 */
package com.zalnoro.UI;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	BackClickListener(MobileLoginActivity activity){this.activity = activity;}
	final MobileLoginActivity activity;
	public void onClick(View view){
    	activity.onBackClick();
    }
}

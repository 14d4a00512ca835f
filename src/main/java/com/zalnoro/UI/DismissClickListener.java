/*
 * Dismisses MainActivity's exitDialog when clicked and leaves the app running.
 */
package com.zalnoro.UI;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	DismissClickListener(MainActivity activity){
		this.activity = activity;
	}
	final MainActivity activity;
	public void onClick(View v) {
		activity.exitDialog.dismiss();
	}
}

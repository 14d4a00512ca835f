/*
 * Holds the AboutActivity for a click listener whose onClick takes no action on any click.
 */
package com.zalnoro.UI;

import android.view.View;

class AboutClickListener implements android.view.View.OnClickListener {

	final AboutActivity activity;
	
	AboutClickListener(AboutActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
	}

}

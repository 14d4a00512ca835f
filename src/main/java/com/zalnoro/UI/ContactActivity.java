/*
 * Activity whose click handler ignores every click.
 */
package com.zalnoro.UI;

import android.view.View;

public class ContactActivity extends UmengActivity implements View.OnClickListener{
	
	@Override
	public void onClick(View view) {
	}
}

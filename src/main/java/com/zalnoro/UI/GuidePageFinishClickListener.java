/*
 * Click handler that calls enterApp on GuidePageActivity.
 */
package com.zalnoro.UI;

import android.view.View;

class GuidePageFinishClickListener
		implements
		View.OnClickListener {

	final GuidePageActivity activity;

	GuidePageFinishClickListener(GuidePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.enterApp();
	}
}

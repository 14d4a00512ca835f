/*
 * Click handler that only dismisses GroupSetActivity's shared dialog.
 */
package com.zalnoro.UI;

import android.view.View;

class GroupSetDismissClickListener
		implements
		View.OnClickListener {

	final GroupSetActivity activity;

	GroupSetDismissClickListener(GroupSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}
}

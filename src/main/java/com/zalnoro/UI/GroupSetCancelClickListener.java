/*
 * Closes GroupSetActivity's shared dialog when clicked, with no other action.
 */
package com.zalnoro.UI;

import android.view.View;

class GroupSetCancelClickListener
		implements
		View.OnClickListener {

	final GroupSetActivity activity;

	GroupSetCancelClickListener(GroupSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}
}

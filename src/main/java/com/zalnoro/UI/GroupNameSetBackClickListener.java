/*
 * Click handler that calls cancelAndFinish on GroupNameSetActivity.
 */
package com.zalnoro.UI;

import android.view.View;

class GroupNameSetBackClickListener
		implements
		View.OnClickListener {

	final GroupNameSetActivity activity;

	GroupNameSetBackClickListener(GroupNameSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.cancelAndFinish();
	}
}

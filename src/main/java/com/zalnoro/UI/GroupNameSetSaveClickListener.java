/*
 * Click handler that calls commitAndFinish on GroupNameSetActivity.
 */
package com.zalnoro.UI;

import android.view.View;

class GroupNameSetSaveClickListener
		implements
		View.OnClickListener {

	final GroupNameSetActivity activity;

	GroupNameSetSaveClickListener(GroupNameSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.commitAndFinish();
	}
}

/*
 * Click handler that calls openGroupNameEditor on GroupSetActivity.
 */
package com.zalnoro.UI;

import android.view.View;

class GroupSetEditNameClickListener
		implements
		View.OnClickListener {

	final GroupSetActivity activity;

	GroupSetEditNameClickListener(GroupSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openGroupNameEditor();
	}
}

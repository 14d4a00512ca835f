package com.zalnoro.UI;

import android.view.View;

/**
 * Opens the group name editor; nothing is confirmed or saved here.
 */
class GroupSetConfirmClickListener
		implements
		View.OnClickListener {

	final GroupSetActivity activity;

	GroupSetConfirmClickListener(GroupSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openGroupNameEditor();
	}
}

/*
 * Click handler that calls saveGroup on GroupSetActivity.
 */
package com.zalnoro.UI;

import android.view.View;

class GroupSetSaveClickListener
		implements
		View.OnClickListener {

	final GroupSetActivity activity;

	GroupSetSaveClickListener(GroupSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveGroup();
	}

}

/*
 * Closes the shared dialog, then starts a new GroupDeleteTask. An AsyncTask instance can run only
 * once, so each click builds a new one.
 */
package com.zalnoro.UI;

import android.view.View;

class GroupSetDeleteClickListener
		implements
		View.OnClickListener {

	final GroupSetActivity activity;

	GroupSetDeleteClickListener(GroupSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
		new GroupDeleteTask(activity)
				.execute();
	}
}

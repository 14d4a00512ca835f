/*
 * Opens ContactActivitys for a result with request code 1. It flags the launch with
 * GroupAddContactKey and passes the activity's current friend count under group_add_number.
 */
package com.zalnoro.UI;

import android.content.Intent;
import android.view.View;

class GroupSetAddContactClickListener
		implements
		View.OnClickListener {

	final GroupSetActivity activity;

	GroupSetAddContactClickListener(GroupSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(
				activity, ContactActivitys.class);
		intent.putExtra(
				"GroupAddContactKey",
				true);
		intent.putExtra(
				"group_add_number",
				activity.getFriendCount());
		activity.startActivityForResult(intent, 1);
	}
}

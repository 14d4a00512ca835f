/*
 * Reads the clicked view's tag as an Integer index and shows the delete dialog for it. The tag
 * must be a non-null Integer for the cast and unboxing to succeed.
 */
package com.zalnoro.UI;

import android.view.View;

class GroupSetItemClickListener
		implements
		View.OnClickListener {

	final GroupSetActivity activity;

	GroupSetItemClickListener(GroupSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int tag = (Integer)v.getTag();
		activity.showDeleteFriendDialog(tag);
	}
}

/*
 * Switches GroupSetActivity into delete mode and redraws its member list, passing null when there
 * is no group. Returning false leaves the long press unconsumed.
 */
package com.zalnoro.UI;

import android.view.View;

class GroupSetItemLongClickListener
		implements
		View.OnLongClickListener {

	final GroupSetActivity activity;

	GroupSetItemLongClickListener(GroupSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		activity.deleteMode = true;
		activity.refreshGroupList(activity.group == null
				? null
				: activity.group.getGroupCares());
		return false;
	}
}

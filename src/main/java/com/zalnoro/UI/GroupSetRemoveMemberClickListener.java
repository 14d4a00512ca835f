/*
 * Removes the member at a fixed list position from GroupSetActivity's group, only while delete
 * mode is on. The removed member is recorded in removedCares.
 */
package com.zalnoro.UI;

import android.view.View;

import com.zalnoro.bean.CareforGroup;
import com.zalnoro.bean.GroupCare;

class GroupSetRemoveMemberClickListener
		implements
		View.OnClickListener {

	final GroupSetActivity activity;
	final int position;

	GroupSetRemoveMemberClickListener(GroupSetActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (activity.deleteMode) {
			if (activity.group != null
					&& activity.group.getGroupCares() != null) {
				// The GroupCare copy is built before removal, because after remove(position) the
				// same index names another member. A null nickname falls back to the name.
				GroupCare groupCare = new GroupCare();
				CareforGroup pc = activity.group
						.getGroupCares().get(position);
				groupCare.setGroupCareMdn(pc.getCareMdn());
				groupCare.setName(pc.getName());
				groupCare
						.setNickname(pc.getNickname() == null
								? pc.getName()
								: pc.getNickname());
				activity.group.getGroupCares().remove(position);
				activity.refreshGroupList(
						activity.group == null
								? null
								: activity.group
										.getGroupCares());
				activity.removedCares.add(groupCare);
				activity.dialog.dismiss();
			}
		}
	}
}

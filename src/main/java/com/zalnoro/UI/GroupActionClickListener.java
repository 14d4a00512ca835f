package com.zalnoro.UI;

import android.view.View;

class GroupActionClickListener implements android.view.View.OnClickListener
{
	final AddGroupActivity activity;
	
	GroupActionClickListener(AddGroupActivity addgroupactivity){
		super();
		activity = addgroupactivity;
	}
	

	@Override
	public void onClick(View paramView) {
		// Calls openGroupNameSet whichever view was clicked.
		activity.openGroupNameSet();
	}
}

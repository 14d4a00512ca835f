/*
 * A click on the view holding this listener opens the activity's group name setting.
 */
package com.zalnoro.UI;

import android.view.View;

class GroupActionClickListener implements android.view.View.OnClickListener
{
	final AddGroupActivity activity;
	
	GroupActionClickListener(AddGroupActivity activity){
		super();
		this.activity = activity;
	}
	

	@Override
	public void onClick(View v) {
		activity.openGroupNameSet();
	}
}

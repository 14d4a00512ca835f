/*
 * Confirm button handler for the group-location dialog: it records an analytics event, starts
 * group location for the map activity's current group, and then dismisses the dialog.
 */
package com.zalnoro.UI;

import android.view.View;

import com.cn21.ued.apm.util.UEDAgent;
import com.zalnoro.service.GroupLocationService;

class DialogCommitListener implements View.OnClickListener {

	final ShowLocationDialogRunnable owner;

	DialogCommitListener(ShowLocationDialogRunnable owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		UEDAgent.trackCustomKVEvent(owner.owner.activity,
				"location_info_dialog_commit_button_click", null);
		// owner.owner reaches the map activity through this dialog runnable and its
		// StartLocationRunnable.
		GroupLocationService.start(owner.owner.activity,
				owner.owner.activity.group);
		owner.owner.activity.customView.dismiss();
	}
}

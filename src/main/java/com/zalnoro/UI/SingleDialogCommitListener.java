/*
 * Confirm handler for the single-member location dialog. It passes the whole group to the location
 * service, with only the chosen member's will-location flag set beforehand by
 * SingleLocateRunnable, and then dismisses the dialog.
 */
package com.zalnoro.UI;

import android.view.View;

import com.cn21.ued.apm.util.UEDAgent;
import com.zalnoro.service.GroupLocationService;

class SingleDialogCommitListener implements View.OnClickListener {

	final SingleLocateDialogRunnable owner;

	SingleDialogCommitListener(SingleLocateDialogRunnable owner) {
		super();
		this.owner = owner;
	}

	
	@Override
	public void onClick(View v) {
		UEDAgent.trackCustomKVEvent(owner.owner.activity,
				"location_info_dialog_commit_button_click", null);
		GroupLocationService.start(owner.owner.activity,
				owner.owner.activity.group);
		owner.owner.activity.customView.dismiss();
	}
}

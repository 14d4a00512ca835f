/*
 * Confirm button of the single-friend locate dialog: in order, it logs the commit event to
 * UEDAgent, starts LocationService for the owner's care and dismisses the dialog.
 */
package com.zalnoro.UI;

import android.view.View;

import com.cn21.ued.apm.util.UEDAgent;
import com.zalnoro.service.LocationService;

class LocateCommitClickListener implements View.OnClickListener
{
	final CareLocateDialogRunnable dialogRunnable;
	
	LocateCommitClickListener (CareLocateDialogRunnable dialogRunnable){
		this.dialogRunnable = dialogRunnable;
	}
	
	@Override
	public void onClick(View v) {
		UEDAgent.trackCustomKVEvent(dialogRunnable.owner.activity, "location_info_dialog_commit_button_click", null);
        LocationService.start(dialogRunnable.owner.activity, dialogRunnable.owner.care);
		dialogRunnable.owner.activity.confirmDialog.dismiss();
	}
}

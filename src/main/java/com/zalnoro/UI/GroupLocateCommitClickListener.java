/*
 * Confirm button of the group locate dialog: it logs the click to UEDAgent, starts
 * GroupLocationService for the owner's group, then dismisses the dialog. The event name is the
 * same one the single-friend confirm button uses.
 */
package com.zalnoro.UI;

import android.view.View;

import com.cn21.ued.apm.util.UEDAgent;
import com.zalnoro.service.GroupLocationService;

class GroupLocateCommitClickListener implements View.OnClickListener
{
	final GroupLocateDialogRunnable dialogRunnable;
	
	GroupLocateCommitClickListener (GroupLocateDialogRunnable dialogRunnable){
		this.dialogRunnable = dialogRunnable;
	}

    @Override
    public void onClick(View v) {
        UEDAgent.trackCustomKVEvent(dialogRunnable.owner.activity, "location_info_dialog_commit_button_click", null);
        GroupLocationService.start(dialogRunnable.owner.activity, dialogRunnable.owner.group);
        dialogRunnable.owner.activity.confirmDialog.dismiss();
    }
}

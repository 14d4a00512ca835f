/*
 * Cancel button of the single-friend locate dialog: it logs the cancel event to UEDAgent and
 * dismisses the activity's confirmation dialog.
 */
package com.zalnoro.UI;

import android.view.View;

import com.cn21.ued.apm.util.UEDAgent;

class LocateCancelClickListener implements View.OnClickListener
{
	final CareLocateDialogRunnable dialogRunnable;
	
	LocateCancelClickListener(CareLocateDialogRunnable dialogRunnable){
		this.dialogRunnable = dialogRunnable;
	}

	@Override
	public void onClick(View v) {
		UEDAgent.trackCustomKVEvent(dialogRunnable.owner.activity, "location_info_dialog_cancle_button_click", null);
		dialogRunnable.owner.activity.confirmDialog.dismiss();
	}
}

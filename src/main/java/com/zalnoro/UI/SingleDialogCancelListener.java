/*
 * Cancel button handler for the single-member location dialog; it records the same analytics event
 * as the group dialog's cancel and dismisses the activity's dialog.
 */
package com.zalnoro.UI;

import android.view.View;

import com.cn21.ued.apm.util.UEDAgent;

class SingleDialogCancelListener implements View.OnClickListener {

	final SingleLocateDialogRunnable owner;

	SingleDialogCancelListener(SingleLocateDialogRunnable owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		UEDAgent.trackCustomKVEvent(owner.owner.activity,
				"location_info_dialog_cancle_button_click", null);
		owner.owner.activity.customView.dismiss();
	}
}

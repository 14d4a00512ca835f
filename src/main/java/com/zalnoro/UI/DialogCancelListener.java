/*
 * Cancel button handler for the group-location confirmation dialog: it records an analytics event
 * and dismisses the dialog held by the map activity.
 */
package com.zalnoro.UI;

import android.view.View;

import com.cn21.ued.apm.util.UEDAgent;

class DialogCancelListener implements View.OnClickListener {

	final ShowLocationDialogRunnable owner;

	DialogCancelListener(ShowLocationDialogRunnable owner) {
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

/*
 * Commit button of the map screen's locate dialog. It records a tracking event, starts the
 * location service for the friend, then closes the dialog. The order is track, start, then
 * dismiss.
 */
package com.zalnoro.UI;

import android.view.View;

import com.cn21.ued.apm.util.UEDAgent;
import com.zalnoro.service.LocationService;

class LocateDialogCommitListener implements View.OnClickListener
{
	final LocateDialogRunnable dialogRunnable;
	
	LocateDialogCommitListener(LocateDialogRunnable runnable)
	{
		dialogRunnable=runnable;
	}
	@Override
	public void onClick(final View view) 
	{
		UEDAgent.trackCustomKVEvent(
							dialogRunnable.mapLocateTask.mapActivity,
							"location_info_dialog_commit_button_click", null);
		LocationService.start(
							dialogRunnable.mapLocateTask.mapActivity, 
							dialogRunnable.mapLocateTask.care);
		dialogRunnable.mapLocateTask.mapActivity.customView.dismiss();
	}
}

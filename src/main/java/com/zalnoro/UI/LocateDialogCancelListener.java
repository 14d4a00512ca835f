/*
 * Cancel button of the map screen's locate dialog. It records a custom tracking event for the
 * click, then closes the activity's dialog without locating.
 */
package com.zalnoro.UI;

import android.view.View;

import com.cn21.ued.apm.util.UEDAgent;

class LocateDialogCancelListener implements View.OnClickListener
{
	final LocateDialogRunnable dialogRunnable;
	
	LocateDialogCancelListener(LocateDialogRunnable runnable)
	{
		dialogRunnable=runnable;
	}
	@Override
	public void onClick(View view) 
	{
		UEDAgent.trackCustomKVEvent(dialogRunnable.mapLocateTask.mapActivity,
									"location_info_dialog_cancle_button_click",
									null);
		dialogRunnable.mapLocateTask.mapActivity.customView.dismiss();
	}
}

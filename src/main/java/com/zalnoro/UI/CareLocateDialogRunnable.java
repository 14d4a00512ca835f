/*
 * Builds a full-screen locate dialog for the owner's care, showing its nickname and "1次". Its
 * confirm and cancel listeners each keep a reference to this runnable.
 */
package com.zalnoro.UI;

import cn.cn21.where.android.R;

import com.zalnoro.CustomView.FullScreenDialog;

class CareLocateDialogRunnable implements Runnable
{
	final GroupLocateRunnable owner;
	
	CareLocateDialogRunnable(GroupLocateRunnable owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		// The old dialog is dismissed before the field is overwritten, so only one confirm dialog
		// stays on screen.
		if (owner.activity.confirmDialog != null)
		{
			owner.activity.confirmDialog.dismiss();
		}
		owner.activity.confirmDialog = new FullScreenDialog(this.owner.activity, R.style.Dialog_Fullscreen, owner.care.getNickName(), "1次",
				new LocateCommitClickListener(this), new LocateCancelClickListener(this));
		owner.activity.confirmDialog.show();
	}
}

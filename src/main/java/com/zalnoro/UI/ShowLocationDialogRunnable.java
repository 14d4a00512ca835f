/*
 * Shows the confirmation dialog for locating the whole group. The title is the group name and the
 * count equals the member count, so five members give "5次". Any dialog already showing is
 * dismissed first, so customView holds only one dialog.
 */
package com.zalnoro.UI;

import cn.cn21.where.android.R;

import com.zalnoro.CustomView.FullScreenDialog;

class ShowLocationDialogRunnable implements Runnable {

	final StartLocationRunnable owner;

	ShowLocationDialogRunnable(StartLocationRunnable owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.activity.customView != null) {
			owner.activity.customView.dismiss();
		}
		owner.activity.customView = new FullScreenDialog(owner.activity,
				R.style.Dialog_Fullscreen, owner.activity.group.getName(),
				"" + owner.activity.group.getGroupCares().size() + "次",
				"确定", "取消", new DialogCommitListener(this),new DialogCancelListener(this));
		owner.activity.customView.show();
	}

}

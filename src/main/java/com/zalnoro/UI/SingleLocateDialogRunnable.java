/*
 * Shows the confirmation dialog for locating one member, with a fixed count of "1次"; any earlier
 * dialog is dismissed first.
 */
package com.zalnoro.UI;

import android.text.TextUtils;

import cn.cn21.where.android.R;

import com.zalnoro.CustomView.FullScreenDialog;

class SingleLocateDialogRunnable implements Runnable {

	final SingleLocateRunnable owner;

	SingleLocateDialogRunnable(SingleLocateRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.activity.customView != null) {
			owner.activity.customView.dismiss();
		}
		owner.activity.customView = new FullScreenDialog(owner.activity,
				R.style.Dialog_Fullscreen, TextUtils.isEmpty(owner.group
						.getNickname()) ? owner.group.getName() : owner.group
						.getNickname(), "1次", "确定", "取消",
				new SingleDialogCommitListener(this),
				new SingleDialogCancelListener(this));
		owner.activity.customView.show();
	}
}

/*
 * Shows the full-screen confirmation for locating a group, titled with the group name and showing
 * the member count followed by 次. Any earlier dialog is dismissed first, because the activity
 * keeps just one confirmDialog reference and would lose hold of the old one.
 */
package com.zalnoro.UI;

import cn.cn21.where.android.R;

import com.zalnoro.CustomView.FullScreenDialog;

class GroupLocateDialogRunnable implements Runnable
{
	final GroupLocateAllRunnable owner;
	
	GroupLocateDialogRunnable(GroupLocateAllRunnable owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		if (owner.activity.confirmDialog != null)
		{
			owner.activity.confirmDialog.dismiss();
		}
		owner.activity.confirmDialog = new FullScreenDialog(owner.activity, R.style.Dialog_Fullscreen, owner.group.getName(),
				owner.group.getGroupCares().size()+"次","确定", "取消", new GroupLocateCommitClickListener(this), new GroupLocateCancelClickListener(this));
		owner.activity.confirmDialog.show();
	}
}

/*
 * UI-thread runnable posted when the account check finds no valid plan.
 */
package com.zalnoro.service;

import cn.cn21.where.android.R;

import com.zalnoro.CustomView.ConfirmDialog;

class ExpiredDialogTask implements Runnable {
    final LoginCheckTask task;

    ExpiredDialogTask(LoginCheckTask task){
        this.task = task;
    }

    @Override
    public void run() {
        // Stores the dialog in the static field so both button listeners can cancel it; each run
        // replaces the previous dialog.
        GroupLocationService.expiredDialog = new ConfirmDialog(task.context, R.style.Theme_ShareDialog,
                "套餐已过期，请先进行充值", null, "马上充值", "取消",
                new RechargeClickListener(this), new CancelClickListener(this));

        GroupLocationService.expiredDialog.show();
    }
}

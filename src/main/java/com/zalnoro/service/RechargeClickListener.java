/*
 * Recharge-button handler for the expired-plan dialog. It broadcasts the GotoFillMoneyBroadcast
 * action, cancels the shared dialog, and then runs the check's finish callback on the UI thread
 * when one was given.
 */
package com.zalnoro.service;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class RechargeClickListener implements View.OnClickListener {
    final ExpiredDialogTask task;

    RechargeClickListener(ExpiredDialogTask task){
        this.task = task;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent("GotoFillMoneyBroadcast");
        ((Activity) task.task.context).sendBroadcast(intent);
        GroupLocationService.expiredDialog.cancel();
        if(task.task.finish != null){
            ((Activity) task.task.context).runOnUiThread(task.task.finish);
        }
    }
}

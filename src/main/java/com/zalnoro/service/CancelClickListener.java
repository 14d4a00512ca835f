/*
 * Cancel-button handler for the expired-plan dialog; it closes the dialog held in the service's
 * static field and does not use the task it stores.
 */
package com.zalnoro.service;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ExpiredDialogTask task;

    CancelClickListener(ExpiredDialogTask task){
        this.task = task;
    }

    @Override
    public void onClick(View arg0) {
        GroupLocationService.expiredDialog.cancel();
    }
}

/*
 * Click handler that passes the click straight to the activity's finishSending, with no check of
 * the dialog.
 */
package com.zalnoro.UI;

import android.view.View;

class SendSmsFinishListener implements View.OnClickListener {

    final SendSMSActivity activity;

    SendSmsFinishListener(SendSMSActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finishSending();
    }
}

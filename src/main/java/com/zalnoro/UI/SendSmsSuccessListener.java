/*
 * When the user confirms the SMS went out, opens the pay-by-SMS result screen, dismisses any
 * confirmation dialog, and then ends sending through finishSending.
 */
package com.zalnoro.UI;

import android.content.Intent;
import android.view.View;

class SendSmsSuccessListener implements View.OnClickListener {

    final SendSMSActivity activity;

    SendSmsSuccessListener(SendSMSActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity, PayBySMSResultActivity.class);
        activity.startActivity(intent);
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
        activity.finishSending();
    }
}

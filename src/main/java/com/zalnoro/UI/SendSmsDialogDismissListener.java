/*
 * Closes the activity's confirmation dialog if one exists; before the first send the field is
 * null, and the click does nothing.
 */
package com.zalnoro.UI;

import android.view.View;

class SendSmsDialogDismissListener implements View.OnClickListener {

    final SendSMSActivity activity;

    SendSmsDialogDismissListener(SendSMSActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
    }
}

/*
 * Cancels the activity's exitDialog when the bound view is clicked. The clicked view itself is
 * never read.
 */
package com.zalnoro.UI;

import android.view.View;

class OnekeyExitCancelClickListener implements View.OnClickListener {
    final OnekeyLoginActivity activity;

    OnekeyExitCancelClickListener(OnekeyLoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.exitDialog.cancel();
    }
}

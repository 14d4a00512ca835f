/*
 * Button handler that dismisses the welcome activity's upgradeDialog; that field must be set
 * before the click arrives.
 */
package com.zalnoro.UI;

import android.view.View;

class WelcomeDismissClickListener implements View.OnClickListener {

    final WelcomeActivity activity;

    WelcomeDismissClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.upgradeDialog.dismiss();
    }
}

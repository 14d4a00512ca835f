/*
 * Handles the later button of the update dialog. It closes the dialog if present and marks the
 * welcome page ready. It navigates at once only if the login task has already set xuntaExited;
 * otherwise the login task navigates when its result arrives.
 */
package com.zalnoro.UI;

import android.view.View;

import com.zalnoro.CustomView.UpdateDialog;

class WelcomeUpdateLaterListener implements View.OnClickListener {

    final WelcomeActivity activity;
    final UpdateDialog dialog;

    WelcomeUpdateLaterListener(WelcomeActivity activity, UpdateDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        activity.pageReady = true;
        if (activity.xuntaExited) {
            activity.goToNextActivity("UPDATE");
        }
    }
}

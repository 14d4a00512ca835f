/*
 * When the dialog closes, startup resumes: a new update-check task is stored on the activity and
 * started, and then loginPreCheck runs without waiting for it.
 */
package com.zalnoro.UI;

import android.content.DialogInterface;

class WelcomeDismissListener implements DialogInterface.OnDismissListener {

    final WelcomeActivity activity;

    WelcomeDismissListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialog) {
        activity.initTask = new WelcomeUpdateCheckTask(activity);
        activity.initTask.execute(new Void[0]);
        activity.loginPreCheck();
    }
}

package com.zalnoro.UI;

import android.view.View;

import com.zalnoro.CustomView.UpdateDialog;

class WelcomeUpdateLaterListener implements View.OnClickListener {

    final WelcomeActivity activity;
    final UpdateDialog dialog;

    WelcomeUpdateLaterListener(WelcomeActivity activity1, UpdateDialog dialog1) {
        activity = activity1;
        dialog = dialog1;
    }

    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Marks the update step done; navigation happens here only if login already finished,
        // otherwise the login task does it.
        activity.pageReady = true;
        if (activity.xuntaExited) {
            activity.goToNextActivity("UPDATE");
        }
    }
}

/*
 * Dialog button handler that finishes the welcome activity, whichever button index is passed.
 */
package com.zalnoro.UI;

import android.content.DialogInterface;

class WelcomeExitListener implements DialogInterface.OnClickListener {

    final WelcomeActivity activity;

    WelcomeExitListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}

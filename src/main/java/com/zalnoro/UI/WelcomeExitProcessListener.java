/*
 * Click handler that ends the whole app by killing its own process, so no further activity
 * lifecycle callbacks run.
 */
package com.zalnoro.UI;

import android.view.View;

class WelcomeExitProcessListener implements View.OnClickListener {

    final WelcomeActivity activity;

    WelcomeExitProcessListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}

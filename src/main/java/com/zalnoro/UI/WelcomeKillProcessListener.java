/*
 * Click handler that terminates the app's process at once through killProcess on its own pid,
 * bypassing the normal finishing of activities.
 */
package com.zalnoro.UI;

import android.view.View;

class WelcomeKillProcessListener implements View.OnClickListener {

    final WelcomeActivity activity;

    WelcomeKillProcessListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}

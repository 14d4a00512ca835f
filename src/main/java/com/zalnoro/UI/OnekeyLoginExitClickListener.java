/*
 * On click, schedules an ExitRunnable on a new Handler 500 ms later, so the process exits after
 * that delay rather than inside the click callback.
 */
package com.zalnoro.UI;

import android.os.Handler;
import android.view.View;

class OnekeyLoginExitClickListener implements View.OnClickListener {
    final OnekeyLoginActivity activity;

    OnekeyLoginExitClickListener(OnekeyLoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        new Handler().postDelayed(new ExitRunnable(this), 500L);
    }
}

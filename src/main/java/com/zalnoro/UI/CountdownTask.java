/*
 * Timer tick that decrements the activity's countdownSeconds off the UI thread, then posts a
 * CountdownUpdateRunnable to the UI thread to show the new value.
 */
package com.zalnoro.UI;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final PayBySMSResultActivity activity;

    CountdownTask(PayBySMSResultActivity activity){
        this.activity = activity;
    }

    public void run() {
        activity.countdownSeconds--;
        activity.runOnUiThread(new CountdownUpdateRunnable(this));
    }
}

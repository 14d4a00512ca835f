/*
 * Commit behaves exactly like back: it calls goBack, then cancels the activity's countdown timer
 * when that is non-null.
 */
package com.zalnoro.UI;

import android.view.View;

class PayBySMSResultCommitClickListener implements View.OnClickListener{
    final PayBySMSResultActivity activity;

    PayBySMSResultCommitClickListener(PayBySMSResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goBack();

        // The null check covers a screen whose timer was never created.
        if (activity.countdownTimer != null) {
            activity.countdownTimer.cancel();
        }
    }
}

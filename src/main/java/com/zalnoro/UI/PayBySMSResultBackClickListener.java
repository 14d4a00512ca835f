/*
 * Leaves the pay-result screen through goBack, then stops the activity's countdown timer if one
 * exists. The commit listener does the same.
 */
package com.zalnoro.UI;

import android.view.View;

class PayBySMSResultBackClickListener implements View.OnClickListener{
    final PayBySMSResultActivity activity;
    PayBySMSResultBackClickListener(PayBySMSResultActivity activity){
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.goBack();

        if (activity.countdownTimer != null) {
            activity.countdownTimer.cancel();
        }
    }
}

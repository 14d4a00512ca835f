package com.zalnoro.UI;

import android.view.View;

class PayBySMSResultSecondClickListener implements View.OnClickListener{
    final PayBySMSResultActivity activity;

    PayBySMSResultSecondClickListener(PayBySMSResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goBack();

        if (activity.countdownTimer != null) {
            activity.countdownTimer.cancel();
        }
    }
}

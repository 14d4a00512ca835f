/*
 * A click calls the activity's submitPhone. Nothing is read from the clicked view.
 */
package com.zalnoro.UI;

import android.view.View;

class PhoneInputNextClickListener implements View.OnClickListener {

    final PhoneInputActivity activity;
    PhoneInputNextClickListener(PhoneInputActivity activity){
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.submitPhone();
    }
}

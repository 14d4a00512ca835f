/*
 * A click calls the activity's goBack. The clicked view is ignored.
 */
package com.zalnoro.UI;

import android.view.View;

class PhoneInputBackClickListener implements View.OnClickListener{

    final PhoneInputActivity activity;
    PhoneInputBackClickListener(PhoneInputActivity activity){
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.goBack();
    }
}

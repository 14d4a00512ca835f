package com.zalnoro.UI;

import android.view.View;

class PhoneInputFirstClickListener implements View.OnClickListener {

    final PhoneInputActivity activity;
    PhoneInputFirstClickListener(PhoneInputActivity activity){
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.submitPhone();
    }
}

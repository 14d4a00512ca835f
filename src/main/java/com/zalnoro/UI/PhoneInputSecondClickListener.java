package com.zalnoro.UI;

import android.view.View;

class PhoneInputSecondClickListener implements View.OnClickListener{

    final PhoneInputActivity activity;
    PhoneInputSecondClickListener(PhoneInputActivity activity){
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.goBack();
    }
}

package com.zalnoro.UI;

import android.view.View;

class CancelDialogClickListener2 implements View.OnClickListener {
    final OnekeyLoginActivity activity;

    CancelDialogClickListener2(OnekeyLoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View arg0) {
        activity.exitDialog.cancel();
    }
}

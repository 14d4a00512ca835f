package com.zalnoro.UI;

import android.view.View;

/**
 * A click hands off to the activity's checkAndSubmit.
 */
class UpdateNickNameCancelListener implements View.OnClickListener {

    final UpdateNickNameActivity activity;

    UpdateNickNameCancelListener(UpdateNickNameActivity activity1) {
        activity = activity1;
    }

    public void onClick(View v) {
        activity.checkAndSubmit();
    }
}

package com.zalnoro.UI;

import android.view.View;

/**
 * A click hands off to the activity's checkAndSubmit.
 */
class UpdateNickNameCommitListener implements View.OnClickListener {

    final UpdateNickNameActivity activity;

    UpdateNickNameCommitListener(UpdateNickNameActivity activity1) {
        activity = activity1;
    }

    public void onClick(View v) {
        activity.checkAndSubmit();
    }
}

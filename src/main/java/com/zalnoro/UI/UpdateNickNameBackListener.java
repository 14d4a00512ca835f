package com.zalnoro.UI;

import android.view.View;

/**
 * A click finishes the activity through finishWithResult.
 */
class UpdateNickNameBackListener implements View.OnClickListener {

    final UpdateNickNameActivity activity;

    UpdateNickNameBackListener(UpdateNickNameActivity activity1) {
        activity = activity1;
    }

    public void onClick(View v) {
        activity.finishWithResult();
    }
}

package com.zalnoro.UI;

import android.view.View;

/**
 * A click finishes the activity through finishWithResult.
 */
class UpdateNickNameSaveListener implements View.OnClickListener {

    final UpdateNickNameActivity activity;

    UpdateNickNameSaveListener(UpdateNickNameActivity activity1) {
        activity = activity1;
    }

    public void onClick(View v) {
        activity.finishWithResult();
    }
}

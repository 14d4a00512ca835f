/*
 * Nothing is validated or submitted on this path, unlike the commit listener's checkAndSubmit. The
 * clicked view is ignored.
 */
package com.zalnoro.UI;

import android.view.View;

/**
 * A click finishes the activity through finishWithResult.
 */
class UpdateNickNameBackListener implements View.OnClickListener {

    final UpdateNickNameActivity activity;

    UpdateNickNameBackListener(UpdateNickNameActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finishWithResult();
    }
}

/*
 * Forwards the commit button's click to the activity's checkAndSubmit, with no checks of its own.
 */
package com.zalnoro.UI;

import android.view.View;

class UpdateNickNameCommitListener implements View.OnClickListener {

    final UpdateNickNameActivity activity;

    UpdateNickNameCommitListener(UpdateNickNameActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.checkAndSubmit();
    }
}

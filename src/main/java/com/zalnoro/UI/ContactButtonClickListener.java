/*
 * Click handler that passes the current group selection to the contact screen for submission.
 */
package com.zalnoro.UI;

import android.view.View;

class ContactButtonClickListener implements View.OnClickListener {
    final ContactActivitys contactActivity;

    ContactButtonClickListener(ContactActivitys activity) {
        contactActivity = activity;
    }

    public void onClick(View v) {
        contactActivity.submitGroupSelection();
    }
}

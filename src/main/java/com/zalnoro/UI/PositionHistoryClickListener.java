/*
 * Click listener that holds a PositionHistoryActivity; its onClick takes no action on the clicked
 * view.
 */
package com.zalnoro.UI;

import android.view.View;

class PositionHistoryClickListener implements View.OnClickListener {
    final PositionHistoryActivity activity;

    PositionHistoryClickListener(PositionHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}

/*
 * A long press on the badge forces the message count layout visible with the capped text "99+",
 * and returning true consumes the press.
 */
package com.zalnoro.UI;

import android.view.View;

class BadgeLongClickListener implements View.OnLongClickListener {

    final FriendsGroupActivity activity;

    BadgeLongClickListener(FriendsGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        activity.msgCountLayout.setVisibility(View.VISIBLE);
        activity.msgCountText.setText("99+");
        return true;
    }
}

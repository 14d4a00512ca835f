/*
 * Returns true for every touch, so each touch counts as consumed and goes no further.
 */
package com.zalnoro.UI;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumeListener implements android.view.View.OnTouchListener {

    final FriendsGroupActivity activity;

    TouchConsumeListener(FriendsGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}

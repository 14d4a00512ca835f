/*
 * Opens XuntaHelperActivity from the activity's parent, not the activity itself; Android's
 * getParent returns null unless the activity is embedded in another.
 */
package com.zalnoro.UI;

import android.content.Intent;
import android.view.View;

class OpenXuntaHelperClickListener implements View.OnClickListener {

    final FriendsGroupActivity activity;

    OpenXuntaHelperClickListener(FriendsGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, XuntaHelperActivity.class);
        activity.getParent().startActivity(intent);
    }
}

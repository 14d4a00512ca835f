/*
 * A long press switches the group screen into edit mode and rebuilds its pages with true;
 * returning false reports the long press as not consumed.
 */
package com.zalnoro.UI;

import android.view.View;

class EditModeLongClickListener implements android.view.View.OnLongClickListener {
    final AddGroupActivity activity;

    EditModeLongClickListener(AddGroupActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        activity.editMode = true;
        activity.buildPages(activity.groupMembers, true);
        return false;
    }
}

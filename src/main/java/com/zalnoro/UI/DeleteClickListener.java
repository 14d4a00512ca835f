/*
 * In edit mode, removes the group member whose position the clicked view's tag holds as an
 * Integer, then rebuilds the pages with false.
 */
package com.zalnoro.UI;

import android.view.View;

class DeleteClickListener implements android.view.View.OnClickListener {
    final AddGroupActivity activity;

    DeleteClickListener(AddGroupActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(activity.editMode) {
            int index = ((Integer)view.getTag()).intValue();
            activity.groupMembers.remove(index);
            activity.buildPages(activity.groupMembers, false);
        }
    }
}

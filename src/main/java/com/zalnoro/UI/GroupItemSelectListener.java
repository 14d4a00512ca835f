/*
 * Forwards an item click to the activity's handleAddMenuItem, passing only the clicked position;
 * the view and id are ignored.
 */
package com.zalnoro.UI;

import android.view.View;
import android.widget.AdapterView;

class GroupItemSelectListener implements AdapterView.OnItemClickListener {

    final FriendsGroupActivity activity;

    GroupItemSelectListener(FriendsGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        activity.handleAddMenuItem(index);
    }
}

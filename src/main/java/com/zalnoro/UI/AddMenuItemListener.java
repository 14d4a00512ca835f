/*
 * Passes the tapped row's position to FriendsActivity.openAddAction. The view and row id are
 * ignored, so the action depends only on row order.
 */
package com.zalnoro.UI;

import android.view.View;
import android.widget.AdapterView;

class AddMenuItemListener implements AdapterView.OnItemClickListener {

	final FriendsActivity activity;

	AddMenuItemListener(FriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		activity.openAddAction(index);
	}
}

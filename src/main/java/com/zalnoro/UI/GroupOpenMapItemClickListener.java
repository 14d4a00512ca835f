package com.zalnoro.UI;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GroupOpenMapItemClickListener implements AdapterView.OnItemClickListener {

	final GroupActivity activity;
	
	GroupOpenMapItemClickListener(GroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Passes every group plus the tapped one, so the map can show the chosen group among all
		// of them.
		Intent intent = new Intent(activity, GroupMapActivity.class);
		intent.putExtra("AllGroup", ((GroupAdapter) activity.groupListView
				.getAdapter()).getGroups());
		intent.putExtra("Group", ((GroupAdapter) activity.groupListView
				.getAdapter()).getGroups().get(position));
		
		// Started from the parent activity with request code 1, so the parent receives the result.
		activity.getParent().startActivityForResult(intent, 1);
		
	}

}

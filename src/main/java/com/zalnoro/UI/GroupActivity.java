/*
 * Lists groups on a screen that reuses the friends layout's list, loading spinner and empty-data
 * view. onCreate adds a listener that opens a tapped group's map and starts a load task. The three
 * show methods switch between spinner, list and empty state through showState.
 */
package com.zalnoro.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.cn21.where.android.R;

import com.zalnoro.CustomView.BaseSubActivity;

/**
 * Groups-only list, on the friends tab's layout. A row opens the group's map through the parent.
 */
public class GroupActivity extends BaseSubActivity {

	String tag = GroupActivity.class.getName();
	ListView groupListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friends_main);
		groupListView = (ListView) findViewById(R.id.friendlistview);
		groupListView.setOnItemClickListener(new GroupOpenMapItemClickListener(this));
		new GroupLoadTask(this).execute();
	}

	void showListLoading() {
		showState(View.VISIBLE, View.GONE);
	}

	void showList() {
		showState(View.GONE, View.GONE);
	}

	void showEmpty() {
		showState(View.GONE, View.VISIBLE);
	}

	/**
	 * Both views are set on every call, so states never mix. For example, showEmpty hides the
	 * spinner and shows the empty view.
	 */
	private void showState(int loading, int empty) {
		findViewById(R.id.loadinglayout).setVisibility(loading);
		findViewById(R.id.null_data).setVisibility(empty);
	}
}

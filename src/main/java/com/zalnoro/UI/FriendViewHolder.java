/*
 * Container for one row's views. Its package-private fields start null and can be reassigned. Only
 * the activity reference is final and set at construction.
 */
package com.zalnoro.UI;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds a FriendListAdapter row's child views.
 */
class FriendViewHolder {
	RelativeLayout itemLayout;
	ImageView avatar;
	TextView nameText, positionText, statusText, statusNewText;
	View locateButton, loadingView, permissionIcon;
	final FriendsGroupActivity activity;

	FriendViewHolder(FriendsGroupActivity activity) {
		this.activity = activity;
	}
}

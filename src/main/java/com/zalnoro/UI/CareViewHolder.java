/*
 * Plain container whose view fields start null and can be reassigned. Only the adapter reference
 * is fixed at construction.
 */
package com.zalnoro.UI;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds a FriendsAdapter row's child views.
 */
class CareViewHolder {
	ImageView avatar;
	TextView nameText, positionText, statusText, statusNewText;
	View loadingView, locateButton, permissionIcon;
	final FriendsAdapter adapter;

	CareViewHolder(FriendsAdapter adapter) {
		this.adapter = adapter;
	}
}

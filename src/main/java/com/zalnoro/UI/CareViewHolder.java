package com.zalnoro.UI;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds a FriendsAdapter row's child views: a image, b name, c position, d status, e status_new,
 * f loading, g locate button, h permission icon.
 */
class CareViewHolder {
	ImageView a;
	TextView b, c, d, e;
	View f, g, h;
	final FriendsAdapter adapter;

	CareViewHolder(FriendsAdapter adapter) {
		this.adapter = adapter;
	}
}

/*
 * Holds one group row's child views so GroupAdapter.getView can rebind a recycled row without
 * calling findViewById again.
 */
package com.zalnoro.UI;

import android.widget.ImageView;
import android.widget.TextView;

class GroupViewHolder {

	public ImageView icon;
	public TextView name;
	public TextView count;
	public TextView careNames;
	final GroupAdapter adapter;

	GroupViewHolder(GroupAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}

/*
 * Holds a contact row's name, phone, checkbox and item button views, so a recycled row can be
 * rebound without lookups.
 */
package com.zalnoro.UI;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ContactViewHolder {
	final ContactListAdapter adapter;
	public TextView nameView;
	public TextView phoneView;
	public ImageView checkBox;
	public Button itemButton;

	ContactViewHolder(ContactListAdapter adapter) {


		this.adapter = adapter;
	}
}

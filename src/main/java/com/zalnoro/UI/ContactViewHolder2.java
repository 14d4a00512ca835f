package com.zalnoro.UI;

import android.widget.TextView;

/**
 * Phone and name views for one contact row, kept in the row's tag.
 */
class ContactViewHolder2
{
	final ContactListAdapter2 adapter;
	
	TextView phoneView;
    TextView nameView;

    ContactViewHolder2(ContactListAdapter2 adapter)
    {
    	this.adapter = adapter;
    }
}

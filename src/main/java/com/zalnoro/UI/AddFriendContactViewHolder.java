/*
 * Caches a contact row's phone and name TextViews so that recycled rows skip view lookups.
 */
package com.zalnoro.UI;

import android.widget.TextView;

class AddFriendContactViewHolder
{
	final AddFriendContactAdapter adapter;
	
	TextView phoneView;
    TextView nameView;

    AddFriendContactViewHolder(AddFriendContactAdapter adapter)
    {
    	this.adapter = adapter;
    }
}

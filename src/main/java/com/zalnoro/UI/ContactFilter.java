/*
 * Filters the activity's contacts for AddFriendContactAdapter. performFiltering runs on the
 * Filter's worker thread and builds phone/name maps from contactList. publishResults runs on the
 * UI thread. It copies those maps into the activity's searchResultList, records the constraint as
 * searchText and notifies the adapter.
 */
package com.zalnoro.UI;

import android.text.TextUtils;
import android.widget.Filter;

import com.zalnoro.bean.Contact;
import com.zalnoro.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

class ContactFilter extends Filter
{
	final AddFriendContactAdapter adapter;
	
	ContactFilter(AddFriendContactAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	@Override
	protected FilterResults performFiltering(CharSequence constraint)
	{
		synchronized (this)
		{
			FilterResults filterResults = new FilterResults();
	        if (TextUtils.isEmpty(constraint))
	        {
	          filterResults.values = this.adapter.activity.allContactList;
	          filterResults.count = this.adapter.activity.allContactList.size();
	        }
	        ArrayList matches = new ArrayList();
	        for (Contact contact: this.adapter.activity.contactList)
	        {
	        	Logger.logWarn(this.adapter.activity.TAG, contact.toString() + constraint);
	        	// Case-sensitive substring match. Each hit becomes a new map in the shape
	        	// AddFriendContactAdapter reads.
	        	if ((contact.getName().contains(constraint)) || (contact.getPhone().contains(constraint)))
	        	{
	        		HashMap<String, String> map = new HashMap<String, String>();
	        		map.put("phone", contact.getPhone());
	        		map.put("name", contact.getName());
	        		matches.add(map);
	        	}
	        }
	        filterResults.values = matches;
	        filterResults.count = matches.size();
	        return filterResults;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void publishResults(CharSequence constraint, FilterResults results)
	{
		// This becomes the searchText that AddFriendContactAdapter highlights in each phone
		// number.
		this.adapter.activity.searchText = constraint.toString();
	    ArrayList matches = (ArrayList<HashMap<String, String>>)results.values;
		// Clearing and refilling keeps the same list instance, which the adapter reads through the
		// activity on every call.
		this.adapter.activity.searchResultList.clear();
	    this.adapter.activity.searchResultList.addAll(matches);
	    // For an empty constraint, the list is replaced by allContactList, whatever matches
	    // performFiltering returned.
	    if (TextUtils.isEmpty(constraint))
	    {
	    	this.adapter.activity.searchResultList.clear();
	    	this.adapter.activity.searchResultList.addAll(this.adapter.activity.allContactList);
	    }
	    if ((this.adapter.activity.searchResultList != null) && (this.adapter.activity.searchResultList.size() >= 0))
	    {
	    	this.adapter.notifyDataSetChanged();
	    	return;
	    }
	    this.adapter.notifyDataSetInvalidated();
	}
}

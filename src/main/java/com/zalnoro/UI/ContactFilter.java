package com.zalnoro.UI;

import android.text.TextUtils;
import android.widget.Filter;

import com.zalnoro.bean.Contact;
import com.zalnoro.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Matches activity.contactList by name or phone. performFiltering runs on the Filter's worker
 * thread and publishResults on the main thread.
 */
class ContactFilter extends Filter
{
	final AddFriendContactAdapter adapter;
	
	ContactFilter(AddFriendContactAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	@Override
	protected FilterResults performFiltering(CharSequence paramCharSequence)
	{
		synchronized (this)
		{
			FilterResults filterResults = new FilterResults();
	        // For an empty query these values are replaced by the loop below; publishResults then
	        // puts allContactList in their place.
	        if (TextUtils.isEmpty(paramCharSequence))
	        {
	          filterResults.values = this.adapter.activity.allContactList;
	          filterResults.count = this.adapter.activity.allContactList.size();
	        }
	        ArrayList localArrayList = new ArrayList();
	        for (Contact localContact: this.adapter.activity.contactList)
	        {
	        	Logger.logWarn(this.adapter.activity.TAG, localContact.toString() + paramCharSequence);
	        	// Case-sensitive substring match. Each hit becomes a new map in the shape
	        	// AddFriendContactAdapter reads.
	        	if ((localContact.getName().contains(paramCharSequence)) || (localContact.getPhone().contains(paramCharSequence)))
	        	{
	        		HashMap<String, String> map = new HashMap<String, String>();
	        		map.put("phone", localContact.getPhone());
	        		map.put("name", localContact.getName());
	        		localArrayList.add(map);
	        	}
	        }
	        filterResults.values = localArrayList;
	        filterResults.count = localArrayList.size();
	        return filterResults;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void publishResults(CharSequence paramCharSequence, FilterResults paramFilterResults)
	{
		// searchText is set before the notify so getView highlights with this query.
		this.adapter.activity.searchText = paramCharSequence.toString();
	    ArrayList localArrayList = (ArrayList<HashMap<String, String>>)paramFilterResults.values;
		// The list is cleared and refilled in place because the adapter reads it directly.
		this.adapter.activity.searchResultList.clear();
	    this.adapter.activity.searchResultList.addAll(localArrayList);
	    if (TextUtils.isEmpty(paramCharSequence))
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

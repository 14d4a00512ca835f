/*
 * Runnable that installs a new ContactListAdapter over the given list on the activity's contact
 * list; it touches views, so it has to run on the UI thread.
 */
package com.zalnoro.UI;

import java.util.ArrayList;

class ContactAdapterRunnable implements Runnable {
	
	ContactAdapterRunnable(ContactActivitys activity, ArrayList list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public void run() {
		activity.contactList
		.setAdapter(new ContactListAdapter(activity,list,activity));
		if(list.size() == 0){
		}
	}

	final ContactActivitys activity;
	final ArrayList list;
}

/*
 * Loads the add-friend screen's contacts off the UI thread and then binds them to its list.
 * onPreExecute shows the activity's progress dialog, doInBackground stores the loaded list in the
 * activity's contactList field, and onPostExecute dismisses the dialog, rebuilds allContactList as
 * name/phone maps and sets a new adapter on the list view. All state passes through fields of the
 * activity given to the constructor.
 */
package com.zalnoro.UI;

import android.os.AsyncTask;

import com.zalnoro.bean.Contact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

class ContactLoadTask extends AsyncTask {
	final AddFriendActivity activity;

	ContactLoadTask(AddFriendActivity activity) {
		super();
        this.activity = activity;
    }

	protected String loadContacts(Void avoid[])
    {
        activity.contactList = activity.loadContacts(activity);
        return null;
    }

	protected void bindContacts(String s)
    {
        activity.dismissProgressDialog();
        activity.searchResultList = new ArrayList();
        activity.allContactList = new ArrayList();
        // A null load result is replaced by an empty list, so the adapter is built over an empty
        // contact list rather than null.
        if(activity.contactList == null)
        {
            activity.contactList = new ArrayList();
        } else
        {
            Contact contact;
            HashMap item;
            // The add sits in the loop's update clause, so each map is appended only after its
            // "phone" and "name" entries are put.
            for(Iterator iterator = activity.contactList.iterator(); iterator.hasNext(); activity.allContactList.add(item))
            {
                contact = (Contact)iterator.next();
                item = new HashMap();
                item.put("phone", contact.getPhone());
                item.put("name", contact.getName());
            }

        }
        activity.contactAdapter = new AddFriendContactAdapter(activity, activity);
        activity.contactListView.setAdapter(activity.contactAdapter);
    }

	@Override
	protected Object doInBackground(Object aobj[])
    {
        return loadContacts((Void[])aobj);
    }

	@Override
	protected void onPostExecute(Object obj)
    {
        bindContacts((String)obj);
    }

	@Override
	protected void onPreExecute()
    {
        activity.showProgressDialog();
        super.onPreExecute();
    }
}

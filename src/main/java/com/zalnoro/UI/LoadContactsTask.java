/*
 * Background task that reads the phone's contacts into the contact screen's shared list. Back on
 * the UI thread, it binds them to the list view or shows a not-found toast. The loading layout is
 * hidden in both cases.
 */
package com.zalnoro.UI;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import cn.cn21.where.android.R;

import com.zalnoro.bean.Contact;

import java.util.ArrayList;

/*
 * 加载通讯录
 */
class LoadContactsTask extends AsyncTask<Void, Void, ArrayList<Contact>> {
	final ContactActivitys contactActivity;

	LoadContactsTask(ContactActivitys activity) {
		contactActivity = activity;
	}

	protected ArrayList<Contact> doInBackground(Void... params) {

		contactActivity.contacts = this.contactActivity.readPhoneContacts(this.contactActivity);
		
		return contactActivity.contacts;
	}

	protected void onPostExecute(ArrayList<Contact> contacts) {
		// A null or empty result leaves the list view without an adapter.
		if ((contacts == null) || (contacts.size() == 0)) {
			Toast.makeText(this.contactActivity, "找不到联系人", Toast.LENGTH_LONG).show();
		} else {
			this.contactActivity.contactList.setAdapter(new ContactListAdapter(contactActivity,contacts, this.contactActivity));

		}
		this.contactActivity.findViewById(R.id.loadinglayout).setVisibility(View.GONE);

	}
}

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

	LoadContactsTask(ContactActivitys paramloadparent) {
		contactActivity = paramloadparent;
	}

	/**
	 * Reads contacts off the UI thread, stores them on the activity, and also returns them.
	 */
	protected ArrayList<Contact> doInBackground(Void... paramArgs) {

		contactActivity.contacts = this.contactActivity.readPhoneContacts(this.contactActivity);
		
		return contactActivity.contacts;
	}

	protected void onPostExecute(ArrayList<Contact> paramArrayList) {
		// A null or empty result shows a toast and sets no adapter; the loading layout is hidden
		// in either case.
		if ((paramArrayList == null) || (paramArrayList.size() == 0)) {
			Toast.makeText(this.contactActivity, "找不到联系人", 1).show();
		} else {
			ContactListAdapter listAdapter = new ContactListAdapter(contactActivity,paramArrayList, this.contactActivity);
			this.contactActivity.contactList.setAdapter(listAdapter);

		}
		this.contactActivity.findViewById(R.id.loadinglayout).setVisibility(View.GONE);

	}
}

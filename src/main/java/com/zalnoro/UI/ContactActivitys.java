/*
 * Lets the user pick phone contacts. In single mode one contact is returned to AddFriendActivity.
 * In group mode, set by the GroupAddContactKey extra, several checked contacts are returned to
 * AddGroupActivity. readPhoneContacts reads the device's numbers, normalizes them and keeps only
 * those ChinaMobileChecker accepts. filterContacts posts its matches to the list through
 * ContactAdapterRunnable on the UI thread. Results come back with result code 3 for a single
 * contact or 2 for a group, each followed by finishWithResult.
 */
package com.zalnoro.UI;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.cn21.where.android.R;

import com.zalnoro.bean.Contact;
import com.zalnoro.util.Logger;
import com.zalnoro.util.ChinaMobileChecker;

import java.util.ArrayList;

public class ContactActivitys extends UmengActivity implements View.OnClickListener  {

	final String logTag = ContactActivitys.class.getName();

	/**
	 * Static, so filterContacts and startContactSync are serialized across every instance of this
	 * activity.
	 */
	static final Object lock = new Object();
    ListView contactList;
    EditText searchInput;
    RelativeLayout commitLayout;
    Button commitButton;
    /**
     * Number of members the group already has, taken from the group_add_number extra and counted
     * against the limit of 10.
     */
    private int groupAddNumber;
	ArrayList<Contact> contacts = null;
	boolean isGroupAdd = false;

	/**
	 * submitGroupSelection does nothing until this is true.
	 */
	boolean anyContactChecked = false;


	/**
	 * Sends result code 3, carrying the contact as the ContactOne extra, or no extra when contact
	 * is null, as on back.
	 */
	void returnContact(Contact contact) {
		setSearchMode(false);
		Intent intent = new Intent(this, AddFriendActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);  
		if(contact != null)
		{
			intent.putExtra("ContactOne", contact);
			Logger.logInfo(logTag, "ContactActivitys. mContactList.get(arg2).toString()="+contact.toString());
		}
		setResult(3, intent);
		finishWithResult();
	}




	/**
	 * Only checked contacts count. If they plus groupAddNumber exceed 10, a toast is shown and the
	 * screen stays open; for example, 7 members plus 4 checked is 11 and is refused, while 7 plus
	 * 3 passes. With nothing checked, nothing happens.
	 */
	private void returnSelectedContacts(ArrayList<Contact> contacts) {
		if(contacts == null)return;
		ArrayList<Contact> addedContacts = new ArrayList<Contact>();
		for (Contact contact : contacts) {
			if (contact.isIsCheck()) {
				addedContacts.add(contact);
			}
		}
		
		if ((addedContacts.size() + groupAddNumber) > 10)
		{
			Toast.makeText(this, "添加的人数累计已经超过10人", Toast.LENGTH_SHORT).show();
		}
		else 
		{
			if(addedContacts.size() > 0){
				setSearchMode(false);
				Intent intent = new Intent(this, AddGroupActivity.class);
				Logger.logInfo(logTag, addedContacts.toString());
				intent.putParcelableArrayListExtra("ContactGroup", addedContacts);
				setResult(2, intent);
				finishWithResult();
			}
		}
		
	}


	/**
	 * In search mode the input is left-aligned with a 20 px margin, the clear button shows and the
	 * keyboard opens. Leaving search mode centres the input and hides the clear button only when
	 * the query is empty; otherwise it stays left-aligned. The keyboard is hidden either way.
	 */
	final void setSearchMode(boolean searchMode) {
		
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		if(searchMode){
			((Button)findViewById(R.id.search_but)).setVisibility(View.VISIBLE);
			toggleKeyboard(true);
			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			lp.addRule(RelativeLayout.CENTER_VERTICAL);
			lp.leftMargin = 20;
		}else{
			
			if(searchInput.getText().toString().equals("")){
				((Button)findViewById(R.id.search_but)).setVisibility(View.GONE);
				lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			}
			else{
				lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				lp.addRule(RelativeLayout.CENTER_VERTICAL);
				lp.leftMargin = 20;
			}
			toggleKeyboard(false);
		}
		
		
		findViewById(R.id.Edit_input).setLayoutParams(lp);
		findViewById(R.id.Edit_input).invalidate();
		
	}


	/**
	 * Keeps contacts whose phone or name contains the trimmed query, case-sensitively, so an empty
	 * query keeps them all. Results are posted with runOnUiThread, so callers need not be on the
	 * UI thread. While contacts is null nothing is posted.
	 */
	final void filterContacts() {
		synchronized (lock) {
			ArrayList<Contact> searchedContacts = new ArrayList<Contact>();

			if (contacts != null) {
				for (Contact contact : contacts) {
					String search = searchInput.getText().toString().trim();
					if (contact.getPhone().contains(search)
							|| contact.getName().contains(search)) {
						searchedContacts.add(contact);
					}
				}
				this.runOnUiThread(new ContactAdapterRunnable(this, searchedContacts));
			}
		}

	}


	private void bindListeners() {
		searchInput = (EditText) findViewById(R.id.search);
		findViewById(R.id.Serarch_view).setOnTouchListener(new ContactTouchFocusListener(this));
		searchInput.setOnFocusChangeListener(new ContactFocusChangeListener(this));
		((Button)findViewById(R.id.search_but)).setOnClickListener(new ClearSearchClickListener(this));
		contactList.setOnTouchListener(new SearchTouchListener(this));
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
	}




	/**
	 * Reads the contacts from the adapter currently set on the list, and acts only in group mode
	 * after some contact has been checked.
	 */
	final void submitGroupSelection() {
		if (isGroupAdd && anyContactChecked) {
			ContactListAdapter adapter = (ContactListAdapter) contactList.getAdapter();
			ArrayList<Contact> contacts = adapter.getContacts();
			returnSelectedContacts(contacts);
		}
	}


	private void initViews(){
		findViewById(R.id.back).setOnClickListener(this);
		contactList = (ListView)findViewById(R.id.ContactListView);
		contactList.setDividerHeight(1);
		contactList.setSelector(android.R.color.transparent);
		contactList.requestFocus();
		
		commitLayout = (RelativeLayout)findViewById(R.id.commit_button_layouts);
		commitButton = (Button)findViewById(R.id.commit_add_button);
		commitButton.setOnClickListener(new ContactButtonClickListener(this));
	}



	/**
	 * Shows the number of checked contacts in the adapter's list in the button label.
	 */
	final void updateAddButton() {

		int counter = 0;
		ContactListAdapter adapter = (ContactListAdapter) contactList.getAdapter();
		ArrayList<Contact> contacts = adapter.getContacts();
		for (Contact contact : contacts) {
			if (contact.isIsCheck()) {
				counter++;
			}
		}
		
		if(counter < 0)
			counter = 0;
		commitButton.setText("添加" + counter + "人");
	}


	private void loadContacts() {
		// Loads only while the list is null or empty, so a filled list is not read again.
		if (contacts == null || contacts.size() == 0) {
			new LoadContactsTask(this).execute();
		}
	}
	
	

	/**
	 * The lock is held only while the thread is started, not while CheckedStateUpdater runs.
	 */
	final void startContactSync() {

		synchronized (lock) {
			new Thread(new CheckedStateUpdater(this)).start();
		}


	}

	/**
	 * Queries phone rows sorted by sort_key_alt and skips empty numbers. The stored phone has
	 * dashes and spaces removed, while a leading +86 is stripped only for the check and the name
	 * fallback. For example, "+86 123-4567-8901" is stored as "+8612345678901" and checked as
	 * "12345678901". An exception ends the loop, and the contacts gathered up to that point are
	 * returned.
	 */
	public ArrayList<Contact> readPhoneContacts(Context context){

		ArrayList<Contact> contactList=null;
		try {
			contactList = new ArrayList<Contact>();

			String[] projection = new String[]{
					Phone.DISPLAY_NAME, Phone.NUMBER, Phone.PHOTO_ID, Phone.CONTACT_ID};

			Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI, projection, null, null,  "sort_key_alt");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					String number = cursor.getString(1);
					if (!TextUtils.isEmpty(number)) {
						String name = cursor.getString(0);
						Long.valueOf(cursor.getLong(3));
						Long.valueOf(cursor.getLong(2));
						Contact contact = new Contact();
						if (number != null) {
							number = number.replace("-", "");
						}
						contact.setPhone(number.replace(" ", ""));
						contact.setIsCheck(false);
						if (number != null && number.startsWith("+86")) {
							number = number.substring(3, number.length());
						}
						contact.setIsChinaTelcomMobileNumber(ChinaMobileChecker.isValidPhone(number.replace(" ", "")));
						// A missing name falls back to the number, after +86 has been removed.
						if (name == null || name.equals("")) {
							name = number;
						}
						contact.setName(name);
						Logger.logWarn(logTag, "ContactTask:index " + contact.toString() + number.replace(" ", ""));
						// only China Telecom mobile numbers are listed
						if (ChinaMobileChecker.isValidPhone(number.replace(" ", ""))) {
							contactList.add(contact);
						}
					}
				}
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return contactList;
	}

	/**
	 * Does nothing while the window has no decor view. Showing targets searchInput, and hiding
	 * uses the window token.
	 */
	public void toggleKeyboard(boolean show) {
		View v = getWindow().peekDecorView();
		if (v != null) {   
			InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			if (show) {
				im.showSoftInput(searchInput,
						InputMethodManager.SHOW_FORCED);
			} else {
				im.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		}

	}


	/**
	 * initViews must come before the extras are read, because commitLayout is hidden when not in
	 * group mode. A missing or unreadable group_add_number gives 0.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.logInfo(logTag, "ContactActivitys.onCreate");
		setContentView(R.layout.contact_main);
		initViews();
		isGroupAdd = getIntent().getBooleanExtra("GroupAddContactKey", false);
		if (!isGroupAdd) {
			commitLayout.setVisibility(View.GONE);
		}
		try {
			groupAddNumber = getIntent().getIntExtra("group_add_number", 0);
		}catch(Exception e) {
			groupAddNumber = 0;
		}

		loadContacts();
		bindListeners();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Every resume clears the query and hides the clear button.
		searchInput.setText("");
		((Button)findViewById(R.id.search_but)).setVisibility(View.GONE);
		contactList.requestFocus();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only later getIntent calls see the new extras; values already read in onCreate keep
		// their old values.
		setIntent(intent);
	}

	@Override
	public void onClick(View view) {

		int id = view.getId();

		switch(id){

		case R.id.back:
			returnContact(null);
			break;
		}

	}

	@Override
	public void onBackPressed() {
		returnContact(null);
	}
	
	/**
	 * The empty body means the superclass's handler is never run.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
	}
}

/*
 * Lets the user add one friend by phone number, either typed into a search field, picked from a
 * filtered list of device contacts, or returned by ContactActivitys. The screen switches between a
 * form view, with number and name labels and a submit button, and a search view with the edit
 * field and contact list. refreshState returns to the form, and showContactSearch opens the search
 * view. Typing filters the contact adapter and switches the status button text. Submitting checks
 * the number in the form's label and runs AddFriendTask with a phone and name map. Leaving always
 * sets result code 3.
 */
package com.zalnoro.UI;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cn21.where.android.R;

import com.cn21.ued.apm.util.UEDAgent;
import com.zalnoro.bean.Contact;
import com.zalnoro.util.ChinaMobileChecker;
import com.zalnoro.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class AddFriendActivity extends UmengActivity
	  implements View.OnClickListener
{
  AddFriendTask addFriendTask;
  EditText contactEdit;
  TextView contactNumber;
  TextView contactEditText;
  TextView contactNameText;
  Button statusButton;
  ImageView clearButton;
  RelativeLayout contactEditLayout;
  RelativeLayout contactSearchLayout;
  RelativeLayout contactListLayout;
  LinearLayout searchButtonLayout;
  ListView contactListView;
  /**
   * onContactItemClick uses the list view position directly as an index into searchResultList, so
   * this list must stay in the same order as the rows the adapter shows.
   */
  ArrayList<HashMap<String, String>> searchResultList;
  ArrayList<HashMap<String, String>> allContactList;
  AddFriendContactAdapter contactAdapter;
  ArrayList<Contact> contactList;
  final String TAG = AddFriendActivity.class.getName();
  final String PHONE_KEY = "phone";
  final String NAME_KEY = "name";
  Intent resultIntent = new Intent();
  
  /**
   * The submit handler rejects negative values; this starts at 1, so that check passes unless the
   * field is changed.
   */
  int avatarIndex = 1;
  /**
   * Set to -1 until a contact is chosen in the list and to 1 afterwards; refreshState keeps the
   * entered values only when this is 1.
   */
  int selectedIndex = -1;
  String searchText = "";
  
  private void initViews()
  {
    findViewById(R.id.scan_contact).setOnClickListener(this);
    findViewById(R.id.start_but).setOnClickListener(this);
    findViewById(R.id.back).setOnClickListener(this);
    
    this.contactEdit = ((EditText)findViewById(R.id.phone));
    this.contactNumber = ((TextView)findViewById(R.id.phone_number));
    this.contactNameText = ((TextView)findViewById(R.id.contact_name));
    this.contactEditText = ((TextView)findViewById(R.id.contact_edit_name));
    this.statusButton = ((Button)findViewById(R.id.status_button));
    this.clearButton = ((ImageView)findViewById(R.id.clear_button));
    this.clearButton.setOnClickListener(new AddFriendClearClickListener(this));
    this.contactEditLayout = ((RelativeLayout)findViewById(R.id.edit_layout));
    this.contactSearchLayout = ((RelativeLayout)findViewById(R.id.action_layout));
    this.contactListLayout = ((RelativeLayout)findViewById(R.id.contact_listview_layout));
    this.searchButtonLayout = ((LinearLayout)findViewById(R.id.commit_layout));
    this.contactListView = ((ListView)findViewById(R.id.add_friends_contact_listview));
    this.contactListView.setOnItemClickListener(new AddFriendItemClickListener(this));
    
    
    // selectedIndex is still -1 here, so this call clears all fields and shows the form view.
    refreshState();
    
    this.contactNumber.setOnClickListener(new AddFriendOpenSearchClickListener(this));
    this.statusButton.setOnClickListener(new AddFriendConfirmClickListener(this));
    // Both watchers run on every edit: this one handles list visibility, filtering and the button
    // text.
    this.contactEdit.addTextChangedListener(this.textWatcher);
    // Carries a typed 11-digit number into the form, so it survives refreshState.
    this.contactEdit.addTextChangedListener(new AddFriendTextWatcher(this));
    this.contactEdit.setOnFocusChangeListener(new AddFriendFocusListener(this));
    
    this.searchResultList = new ArrayList();
    this.allContactList = new ArrayList();
    // The contact list is filled in the background; until the adapter exists, filterContacts
    // ignores input.
    ContactLoadTask loadTask=new ContactLoadTask(this);
    loadTask.execute(new Void[0]);
  }
  
  /**
   * Copies the chosen contact into both the form labels and the edit field, then marks a selection
   * so that refreshState keeps these values.
   */
  final void onContactItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    HashMap<String, String> map = this.searchResultList.get(position);
    String phone = map.get(PHONE_KEY);
    String name = map.get(NAME_KEY);
    this.contactNumber.setText(phone);
    this.contactEdit.setText(phone);
    // setText has just triggered the text watcher, which shows the list and clear button; the
    // cursor goes to the end, and the next lines hide the list and button again.
    this.contactEdit.setSelection(phone.length());
    this.clearButton.setVisibility(View.GONE);
    this.contactListView.setVisibility(View.INVISIBLE);
    this.contactEditText.setVisibility(View.VISIBLE);
    this.contactEditText.setText(name);
    this.contactNameText.setText(name);
    this.statusButton.setText("完成");
    this.selectedIndex = 1;
  }
  
  /**
   * Filtering runs through the adapter's Filter, which does its work asynchronously.
   */
  void filterContacts(CharSequence sequence)
  {
    if (this.contactAdapter != null) {
      this.contactAdapter.getFilter().filter(sequence);
    }
  }
  
  final void clearInputs()
  {
    this.contactNumber.setText("");
    this.contactEdit.setText("");
    this.contactEditText.setText("");
    this.contactNameText.setText("");
    this.contactListView.setVisibility(View.INVISIBLE);
  }
  
  private TextWatcher textWatcher = new TextWatcher()
  {
    public void afterTextChanged(Editable edit) {}
    
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}
    
    // The trimmed text decides whether the field counts as empty, while currPhone, with every
    // space removed, is used for the validity check and the filter. For example, "138 0013 8000"
    // becomes "13800138000".
    public void onTextChanged(CharSequence charSequence, int start, int before, int count)
    {
      String str = charSequence.toString().trim();
      String currPhone = AddFriendActivity.this.contactEdit.getText().toString().replaceAll(" ", "");
      if (!TextUtils.isEmpty(str))
      {
        AddFriendActivity.this.contactListView.setVisibility(View.VISIBLE);
        AddFriendActivity.this.clearButton.setVisibility(View.VISIBLE);
        if (ChinaMobileChecker.isValidPhone(currPhone))
        {
        	AddFriendActivity.this.statusButton.setText("完成");
        }
        else {
        	AddFriendActivity.this.statusButton.setText("提交");
        }
        
        AddFriendActivity.this.filterContacts(currPhone);
        AddFriendActivity.this.clearButton.setVisibility(View.VISIBLE);
      }
      else
      {
    	  AddFriendActivity.this.clearButton.setVisibility(View.GONE);
    	  AddFriendActivity.this.contactListView.setVisibility(View.INVISIBLE);
      }
      Logger.logWarn(AddFriendActivity.this.TAG, "AddFriendActivity.onTextChanged. CurrentPhone=" + currPhone);
    }
  };
  
  /**
   * On return from search, if a contact was picked but no name was set, the typed number also
   * becomes the display name. Without a pick, every field is cleared. The form view is shown in
   * both cases.
   */
  final void refreshState()
  {
    if (selectedIndex==1)
    {
      if (contactNameText.getText().toString().equals("")) {
        contactNameText.setText(contactEdit.getText().toString());
        contactEditText.setText(contactEdit.getText().toString());
        clearButton.setVisibility(View.GONE);
        contactListView.setVisibility(View.INVISIBLE);
      }
    } else {
      contactNumber.setText("");
      contactNameText.setText("");
      contactEdit.setText("");
      contactEditText.setText("");
    }
    contactSearchLayout.setVisibility(View.VISIBLE);
    searchButtonLayout.setVisibility(View.VISIBLE);
    contactListLayout.setVisibility(View.GONE);
    contactEditLayout.setVisibility(View.GONE);
  }
  
  /**
   * requestFocusFromTouch lets the field take focus in touch mode before the keyboard is shown.
   */
  final void showContactSearch()
  {
	  contactSearchLayout.setVisibility(View.GONE);
	  searchButtonLayout.setVisibility(View.GONE);
	  contactListLayout.setVisibility(View.VISIBLE);
	  contactEditLayout.setVisibility(View.VISIBLE);
    
    this.contactEdit.requestFocusFromTouch();
    toggleSoftKeyboard(true);
  }
  
  /**
   * Result code 3 is set on each way out: the back key and the back button.
   */
  final void returnResult()
  {
    setResult(3, this.resultIntent);
    exitActivity();
  }
  
  /**
   * Queries every phone row, sorted by sort_key_alt, and keeps only numbers that pass
   * ChinaMobileChecker after cleanup. Any exception is printed and the rows gathered so far are
   * still returned.
   */
  public ArrayList<Contact> loadContacts(Context context)
  {
    Logger.logWarn(TAG, System.currentTimeMillis() + "start");
    ArrayList<Contact> arrayList = null;
    try
    {
      arrayList = new ArrayList();
      String[] projections = new String[] { "display_name", "data1", "photo_id", "contact_id" };
      Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projections, null, null, "sort_key_alt");
      cursor.getCount();
      if (cursor != null)
      {
        while (cursor.moveToNext())
        {
          String phone = cursor.getString(1);
          // Rows without a number are skipped before any string handling.
          if (TextUtils.isEmpty(phone)) {
            continue;
          }
          String name = cursor.getString(0);
          Long contactId = Long.valueOf(cursor.getLong(3));
          Long photoId = Long.valueOf(cursor.getLong(2));
          Contact contact = new Contact();
          if (phone != null) {
            // The stored phone has dashes and spaces removed but keeps a +86 prefix. For example,
            // "+86 138-0013-8000" is stored as "+8613800138000", while the prefix-stripped
            // "13800138000" is used only as the fallback name and for the validity check.
            phone = phone.replace("-", "");
          }
          contact.setPhone(phone.replace(" ", ""));
          contact.setIsCheck(false);
          if ((phone != null) && (phone.startsWith("+86"))) {
            phone = phone.substring(3, phone.length());
          }
          if ((name == null) || (name.equals(""))) {
            name = phone;
          }
          contact.setName(name);
          Logger.logWarn(TAG, "ContactTask:index " + contact.toString());
          
          if (ChinaMobileChecker.isValidPhone(phone.replace(" ", "")))
          {
            arrayList.add(contact);
            continue;
          }

        }
        
        cursor.close();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    Logger.logWarn(TAG, System.currentTimeMillis() + "end");
    return arrayList;
  }
  
  public void toggleSoftKeyboard(boolean isShow)
  {
    // peekDecorView returns null before the window has a decor view, and in that case the keyboard
    // is left as it is.
    View rootView = getWindow().peekDecorView();
    if (rootView != null)
    {
      InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
      if (isShow)
      {
        inputMethodManager.showSoftInput(this.contactEdit, InputMethodManager.SHOW_FORCED);
      }
      else
      {
        // Clearing focus before hiding stops the field from reopening the keyboard right away.
        this.contactEdit.clearFocus();
        inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
      }
    }
  }
  
  protected void onActivityResult(int requestCode, int resultCode, Intent intent)
  {
    super.onActivityResult(requestCode, resultCode, intent);
    Logger.logWarn(TAG, "AddFriendActivity,onActivityResult,requestCode=" + requestCode + ",resultCode=" + resultCode);
    // Either the request code or the result code being 3 is enough. Only the form labels are
    // updated, not the edit field, so submit uses the returned contact.
    if (((requestCode == 3) || (resultCode == 3)) && 
      (intent != null))
    {
      Contact contact = intent.getParcelableExtra("ContactOne");
      if (contact != null)
      {
        Logger.logWarn(TAG, "AddFriendActivity. onActivityResult.contact.toString()=" + contact.toString());
        this.contactNumber.setText(contact.getPhone());
        this.contactNameText.setText(contact.getName());
        
        Logger.logWarn(this.TAG, "onActivityResult.image=" + (contact.getImage() == null));
        
      }
    }
  }
  
  public void onBackPressed()
  {
    returnResult();
  }
  
  public void onClick(View v)
  {
    switch (v.getId())
    {
    default: 
      break;
    case R.id.back: 
      returnResult();
      break;
    // Request code 3 matches the check in onActivityResult.
    case R.id.scan_contact: 
      Intent intent = new Intent(this, ContactActivitys.class);
      // Brings an existing ContactActivitys instance forward instead of stacking a new one.
      intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
      startActivityForResult(intent, 3);
      break;
    case R.id.start_but: 
      UEDAgent.trackCustomKVEvent(this, "add_friends_finish_commit_button_click", null);
      if (this.avatarIndex < 0)
      {
        Toast.makeText(this, "请选择头像", Toast.LENGTH_LONG).show();
        return;
      }
      // The label shown in the form is validated, not the edit field, so a typed number counts
      // only after it has been carried into the form.
      if (!ChinaMobileChecker.isValidPhone(this.contactNumber.getText().toString().trim()))
      {
        Toast.makeText(this, "请输入中国电信手机号码", Toast.LENGTH_LONG).show();
        return;
      }
      
      // The keys match PHONE_KEY and NAME_KEY. The values are sent untrimmed, although validation
      // used the trimmed number.
      HashMap<String, String> hashMap = new HashMap();
      hashMap.put("phone", this.contactNumber.getText().toString());
      hashMap.put("name", this.contactNameText.getText().toString());
      addFriendTask=new AddFriendTask(this);
      addFriendTask.execute(new HashMap[] { hashMap });
    }
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.addfriend_main);
    initViews();
  }
  
  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    // After this, getIntent returns the newest intent rather than the one that first started the
    // activity.
    setIntent(intent);
  }
  
  protected void onPause()
  {
    super.onPause();
  }
  
  protected void onResume()
  {
    super.onResume();
  }
}

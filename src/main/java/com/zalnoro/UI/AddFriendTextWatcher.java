/*
 * Drives the add-friend screen from the phone field's text. While there is text, onTextChanged
 * shows the clear button and the suggestion list, and it hides both when the text is empty.
 * afterTextChanged then sets selectedIndex and the status button. When 11 characters pass
 * ChinaMobileChecker, it also copies the number into the contact fields and hides the list. Input
 * of up to 12 characters is passed on to filterContacts.
 */
package com.zalnoro.UI;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.zalnoro.util.ChinaMobileChecker;

class AddFriendTextWatcher implements TextWatcher
{
	final AddFriendActivity activity;
	
	AddFriendTextWatcher(AddFriendActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable s)
	{
		String phone;
		synchronized (this)
		{
			phone = s.toString();
			// Any length other than 11 resets selectedIndex to -1. An 11-character number that
			// fails the check leaves selectedIndex and the button text as they were.
			if (phone.length() != 11)
			{
				this.activity.selectedIndex = -1;
				this.activity.statusButton.setText("取消");
			}
			else if ((phone.length() == 11) && (ChinaMobileChecker.isMobileNumber(phone)))
			{
				this.activity.selectedIndex = 1;
				this.activity.statusButton.setText("完成");
				this.activity.contactNumber.setText(this.activity.contactEdit.getText().toString());
				this.activity.contactNameText.setText(this.activity.contactEdit.getText().toString());
				this.activity.contactEditText.setText(this.activity.contactEdit.getText().toString());
				this.activity.contactEditText.setVisibility(View.VISIBLE);
				this.activity.clearButton.setVisibility(View.GONE);
				// afterTextChanged runs after onTextChanged has made the list visible, so for a
				// valid number the list ends up invisible.
				this.activity.contactListView.setVisibility(View.INVISIBLE);
			}
			// For example, "1381234" (7 chars) and "138123456789" (12 chars) are both filtered,
			// while 13 characters or more skip filtering.
			if (phone.length() <= 12)
				this.activity.filterContacts(phone);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		if (!TextUtils.isEmpty(s.toString()))
		{
			this.activity.clearButton.setVisibility(View.VISIBLE);
			this.activity.contactListView.setVisibility(View.VISIBLE);
			this.activity.contactEditText.setVisibility(View.GONE);
			return;
		}
		this.activity.clearButton.setVisibility(View.GONE);
		this.activity.contactListView.setVisibility(View.INVISIBLE);
	}
}

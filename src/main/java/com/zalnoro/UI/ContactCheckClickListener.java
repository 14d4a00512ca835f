/*
 * Toggles the checked flag of the contact that the adapter stored as the clicked view's tag and
 * swaps the checkbox image to match. It then has the contact screen update its add button and
 * start a sync.
 */
package com.zalnoro.UI;

import android.view.View;
import android.widget.ImageView;

import cn.cn21.where.android.R;

import com.zalnoro.bean.Contact;

/*
 * 选择组成员点击事件
 */
class ContactCheckClickListener implements View.OnClickListener {
	final ContactListAdapter adapter;

	ContactCheckClickListener(ContactListAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {
		Contact contact = (Contact) v.getTag();
		contact.setIsCheck(!contact.isIsCheck());
		if (contact.isIsCheck()) {
			((ImageView) v).setImageResource(R.drawable.contact_check2);
		} else {
			((ImageView) v).setImageResource(R.drawable.contact_check1);
		}

		adapter.contactActivity.updateAddButton();
		adapter.contactActivity.startContactSync();
	}
}

/*
 * Click handler bound to one list position; a click returns the contact at that position in the
 * adapter's list to the contact screen.
 */
package com.zalnoro.UI;

import android.view.View;

class ContactCallClickListener implements View.OnClickListener {
    final ContactListAdapter adapter;
    final int position;

    ContactCallClickListener(ContactListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
    	adapter.contactActivity.returnContact(adapter.contacts.get(this.position));
    }
}

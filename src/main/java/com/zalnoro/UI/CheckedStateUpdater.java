/*
 * Scans the contacts held by the list's adapter and records in the contact screen whether any
 * contact is checked, posting one of two runnables to the UI thread.
 */
package com.zalnoro.UI;

import com.zalnoro.bean.Contact;

import java.util.Iterator;

class CheckedStateUpdater implements Runnable {
    final ContactActivitys contactActivity;

    CheckedStateUpdater(ContactActivitys activity) {
        contactActivity = activity;
    }

    public void run() {
        Iterator<Contact> localit = ((ContactListAdapter) contactActivity.contactList.getAdapter()).getContacts().iterator();
        while (localit.hasNext()) {
            Contact contact = localit.next();
            if (contact.isIsCheck()) {
                contactActivity.runOnUiThread(new CheckedStateOnRunnable(this));
                contactActivity.anyContactChecked = true;
                // The scan stops at the first checked contact, so the on-runnable is posted only
                // once and the flag becomes true.
                return;
            }
        }
        contactActivity.runOnUiThread(new CheckedStateOffRunnable(this));
        contactActivity.anyContactChecked = false;
    }
}

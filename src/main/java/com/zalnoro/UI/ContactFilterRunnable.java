/*
 * Calls the watcher's activity's filterContacts on every run and keeps no state besides the
 * watcher.
 */
package com.zalnoro.UI;

class ContactFilterRunnable implements Runnable {
	
	ContactFilterRunnable(SearchTextWatcher watcher) {
		this.watcher = watcher;
	}

	@Override
	public void run() {
		watcher.activity.filterContacts();
	}

	final SearchTextWatcher watcher;
}

package com.zalnoro.UI;

class OwnerRefreshRunnable implements Runnable {
	
	OwnerRefreshRunnable(SearchTextWatcher wrapper) {
		this.wrapper = wrapper;
	}

	@Override
	public void run() {
		wrapper.activity.filterContacts();
	}

	final SearchTextWatcher wrapper;
}

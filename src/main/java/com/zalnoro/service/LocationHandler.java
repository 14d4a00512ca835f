package com.zalnoro.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * Shows the locate threads' messages (what 0, the text in obj) as toasts on the main thread.
 */
class LocationHandler extends Handler {

	final Context service;

	LocationHandler(Context service) {
		super(Looper.getMainLooper());
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			Toast.makeText(service, (String) msg.obj, Toast.LENGTH_LONG).show();
		}
	}
}

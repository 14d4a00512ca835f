/*
 * Forwards "MyselfLocationBroadcast" intents to the map activity together with the application's
 * latest location.
 */
package com.zalnoro.UI;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalnoro.BaiduMapApplication;

class MyselfLocationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if(action.equals("MyselfLocationBroadcast")){
			// The second argument is true only while hasCenteredOnLocation is false, so centering
			// is requested until the activity has centered once.
			activity.onLocationReceived(BaiduMapApplication.location, !(activity.hasCenteredOnLocation));
		}
	}
	
	MyselfLocationReceiver(BaiduMapActivity activity) {
		this.activity = activity;
	}

	final BaiduMapActivity activity;
}

/*
 * Switches MainActivity to tab index 1 on a broadcast whose action is GotoFillMoneyBroadcast and
 * ignores any other action.
 */
package com.zalnoro.UI;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FillMoneyReceiver extends BroadcastReceiver {
	FillMoneyReceiver(MainActivity act) {
		this.activity = act;
	}

	final MainActivity activity;

	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("GotoFillMoneyBroadcast")){
			activity.selectTab(1);
		}
	}
}

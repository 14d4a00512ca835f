/*
 * Broadcast receiver that calls the helper activity's refreshList when an intent with action
 * "MessageReceiveBroadcast" arrives. Intents with any other action are ignored.
 */
package com.zalnoro.UI;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class XuntaHelperMessageReceiver extends BroadcastReceiver
{
  final XuntaHelperActivity activity;

  XuntaHelperMessageReceiver(XuntaHelperActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
public void onReceive(Context context, Intent intent)
  {
    if (intent.getAction().equals("MessageReceiveBroadcast"))
      this.activity.refreshList();
  }
}

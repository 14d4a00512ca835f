/*
 * Receives broadcasts, keeps only the SMS-received action, and passes that intent's extras to a
 * single listener set beforehand. Other actions, missing extras or no listener end the call with
 * no effect beyond logging.
 */
package com.zalnoro.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalnoro.util.Logger;

public class SmsReceiver extends BroadcastReceiver{

    /**
     * Stays null until setListener is called; until then received messages are dropped.
     */
    SmsListener listener;

    public void setListener(SmsListener listener) {
        this.listener = listener;

    }

	@Override
	public void onReceive(final Context context, Intent intent) {
		  Logger.logWarn(">>", "sms SmsReceiver!!!!!!!!!!!!!!!!!!!!!!!!"+ intent.getAction());  
		  if (!intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) 
		  {  
				return;
			  }  
		  Logger.logWarn(">>", "sms SmsReceiver"+ intent.getAction());  
		
			// Exceptions thrown by the listener are caught and printed here, so they never leave
			// onReceive.
			try {
	            Bundle extras = intent.getExtras();
	            if (extras != null) {
                    if (listener != null) {
                        listener.onSmsReceived(context, extras);
                    }
	            }
			} catch (Exception e) {
			    e.printStackTrace();
			}
	}
	
}

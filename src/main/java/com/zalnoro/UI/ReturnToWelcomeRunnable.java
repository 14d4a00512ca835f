/*
 * Login-expired action for locating one care: if a current user is set, the application handles
 * the expiry and sends the user to WelcomeActivity.
 */
package com.zalnoro.UI;

import com.zalnoro.BaiduMapApplication;

class ReturnToWelcomeRunnable implements Runnable{
	
	final GroupLocateRunnable owner;
	
	ReturnToWelcomeRunnable(GroupLocateRunnable owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		if (BaiduMapApplication.currentUser != null)
        {
            BaiduMapApplication.getInstance().handleLoginExpired(this.owner.activity, WelcomeActivity.class);
        }
	}
	
}

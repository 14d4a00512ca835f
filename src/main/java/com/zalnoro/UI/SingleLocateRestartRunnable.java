/*
 * Login-check callback that hands the expired login to the application, with WelcomeActivity as
 * the screen to return to, but only while a user is recorded.
 */
package com.zalnoro.UI;

import com.zalnoro.BaiduMapApplication;

class SingleLocateRestartRunnable implements Runnable {

	final SingleLocateRunnable owner;
	
	SingleLocateRestartRunnable(SingleLocateRunnable owner){
		this.owner=owner;
	}
	
	@Override
	public void run() {
		if(BaiduMapApplication.currentUser!=null){
			BaiduMapApplication.getInstance().handleLoginExpired(owner.activity, WelcomeActivity.class);
		}
	}

}

/*
 * Login-check callback that hands the expired login to the application, with WelcomeActivity as
 * the screen to return to, but only while a user is recorded.
 */
package com.zalnoro.UI;

import com.zalnoro.BaiduMapApplication;

class RestartToWelcomeRunnable implements Runnable{

	/**
	 * Holds the StartLocationRunnable; the map screen is reached through its activity.
	 */
	final StartLocationRunnable activity;
	RestartToWelcomeRunnable(StartLocationRunnable activity){
		this.activity=activity;
	}
	
	@Override
	public void run() {
		if(BaiduMapApplication.currentUser!=null){
			BaiduMapApplication.getInstance().handleLoginExpired(activity.activity, WelcomeActivity.class);
		}
	}
}

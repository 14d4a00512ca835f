package com.zalnoro.UI;

import com.zalnoro.BaiduMapApplication;

class RestartToWelcomeRunnable implements Runnable{

	final StartLocationRunnable owner;
	RestartToWelcomeRunnable(StartLocationRunnable owner){
		this.owner=owner;
	}
	
	@Override
	public void run() {
		// Acts only while a current user exists. WelcomeActivity is passed as the target.
		if(BaiduMapApplication.currentUser!=null){
			BaiduMapApplication.getInstance().handleLoginExpired(owner.activity, WelcomeActivity.class);
		}
	}
}

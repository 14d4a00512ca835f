/*
 * Callback that tells the map activity a location run has finished; StartLocationRunnable passes
 * it to the login check.
 */
package com.zalnoro.UI;

class LocationDoneRunnable implements Runnable{

	final StartLocationRunnable owner;
	
	
	LocationDoneRunnable(StartLocationRunnable owner){
		this.owner=owner;
	}
	
	@Override
	public void run() {
		owner.activity.onLocationDone();
	}
	
}

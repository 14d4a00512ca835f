/*
 * Callback that tells the map activity a single-member location run has finished.
 */
package com.zalnoro.UI;

class SingleLocateDoneRunnable implements Runnable{

	final SingleLocateRunnable owner;
	
	SingleLocateDoneRunnable(SingleLocateRunnable owner){
		this.owner=owner;
	}
	
	@Override
	public void run() {
		owner.activity.onLocationDone();
	}
	
}

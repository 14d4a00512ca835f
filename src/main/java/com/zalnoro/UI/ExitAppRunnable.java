/*
 * Stops the three location services, using the main activity as context, then ends the whole
 * process through System.exit(0), so the stops have to come first.
 */
package com.zalnoro.UI;

import com.zalnoro.service.GroupLocationService;
import com.zalnoro.service.LocationMyselfService;
import com.zalnoro.service.LocationService;

class ExitAppRunnable implements Runnable {
	ExitAppRunnable(ExitDelayClickListener listener){
		this.listener = listener;
	}
    final ExitDelayClickListener listener;

	public void run()
    {
    	GroupLocationService.stop(listener.activity);
    	LocationService.stop(listener.activity);
    	LocationMyselfService.stop(listener.activity);
    	System.exit(0);
    }
}

/*
 * Callback that tells the map activity its login check for locating has finished.
 */
package com.zalnoro.UI;

class MapLocateFinishRunnable implements Runnable
{
	final MapLocateRunnable mapLocateTask;
	
	MapLocateFinishRunnable(MapLocateRunnable task)
	{
		mapLocateTask=task;
	}
	@Override
	public void run()
	{
		mapLocateTask.mapActivity.onLocateCheckFinished();
	}
}

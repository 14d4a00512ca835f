/*
 * Drives a group session's progress display: it clears each care's local-success flag, broadcasts
 * status 1, and then broadcasts status 3 every SLEEP_INTERVAL until the remaining time runs out.
 * It finishes with status 2 at 100.
 */
package com.zalnoro.service;

import com.zalnoro.bean.CareforGroup;

/**
 * 群组定位线程
 */
class GroupLocationThread extends Thread {
	
	final GroupLocationService service;

	public GroupLocationThread(GroupLocationService service){
		this.service = service;
        // currentGroup must be non-null when this thread is constructed.
        this.service.localDone = new boolean[GroupLocationService.currentGroup.getGroupCares().size()];
        this.service.remoteDone = new boolean[GroupLocationService.currentGroup.getGroupCares().size()];
	}

	@Override
	public void run() {
		super.run();
		for (CareforGroup carefor : GroupLocationService.currentGroup.getGroupCares()){
			carefor.setIsLocalSucceed(false);
		}
		
		service.sendProgressBroadcast(1, 0);

		if (GroupLocationService.currentGroup != null) {
            int progress = 0;
			while (service.getRemainingTime() > 0) {
				// The count cycles 5, 10, … 95, 0, 5; after 20 ticks, 100 % 100 gives 0.
				progress += 5;
				int count = progress % 100;
				service.setCount(count);
				service.sendProgressBroadcast(3, count);
				try {
					Thread.sleep(GroupLocationService.SLEEP_INTERVAL);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Subtracts the full interval even when the sleep was interrupted.
				service.decreaseRemainingTime(GroupLocationService.SLEEP_INTERVAL);
			}
		}
				
		service.sendProgressBroadcast(2, 100);
		
		GroupLocationService.locationThread = null;
	}
}

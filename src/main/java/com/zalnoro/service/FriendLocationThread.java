/*
 * Runs one friend's locating session on its own thread, repeatedly broadcasting the friend's Care
 * object with a status, a progress value and the service's remaining time until that time runs
 * out. It then broadcasts and messages either success or failure, based on the service's finished
 * flag. Finally it clears the static locationTask.
 */
package com.zalnoro.service;

import android.content.Intent;

import com.zalnoro.bean.Care;

public class FriendLocationThread extends Thread {

	final LocationService service;

	Care care;

	public FriendLocationThread(LocationService service, Care care) {
		this.service = service;
		this.care = care;
	}

	/**
	 * Writes status, progress and countdown into care before attaching it, so receivers read them
	 * from the extra. Nothing is sent when care is null.
	 */
	private void broadcastStatus(int status, int progress) {
		Intent intent = new Intent("FrientLocationBroadcast");
		if (care != null) {
			care.setStatus(status);
			care.setLocationProgress(progress);
			care.setCuntdown(service.getRemainingTime());
			intent.putExtra("FriendOne", care);
			service.sendBroadcast(intent);
		}
	}

	@Override
	public void run() {

		super.run();
		int count = 0;
		// 定位进度板播
		broadcastStatus(1, 100);

		if (care != null) {
			// This loop counts down the remaining time itself, one sleepInterval per tick.
			while (service.getRemainingTime() > 0) {

				// Progress climbs by 5 per tick and wraps: after 20 ticks count is 100, and 100 %
				// 100 sends 0.
				count += 5;
				broadcastStatus(3,
						count % 100);

				// 进度条
				try {
					Thread.sleep(service.sleepInterval);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				service.decreaseRemainingTime(service.sleepInterval);
			}
		}

		if (service.isFinished()) {
			// 定位成功
			broadcastStatus(0, 100);
			service.sendMessage((care.getNickName() == null ? care.getName() : care
					.getNickName()) + "定位成功");

		} else {
			// 定位失败
			service.sendMessage("好友没有验证通过你的定位请求");
			broadcastStatus(-1, 100);
		}

		// Runs after both outcomes, so the shared task reference is reset whether locating
		// succeeded or failed.
		LocationService.locationTask = null;
	}

}

/*
 * Runs the request loop for locating the single current friend, retrying every service.interval
 * while remaining time is above zero. In each round the server is asked to locate currentCare.
 * Code 2 sends a validation SMS, code 3 stops with an out-of-quota message, and code 0 fetches the
 * result, stores it on currentCare and marks the service finished. If the loop ends unfinished,
 * the recorded lastMessage, if any, is sent to the user.
 */
package com.zalnoro.service;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.api.LocationApi;
import com.zalnoro.api.PayApi;
import com.zalnoro.bean.LocationGetResultResponse;
import com.zalnoro.bean.LocationHistory;
import com.zalnoro.bean.UsualFeedback;
import com.zalnoro.util.Logger;

class LocationPollThread extends Thread {

	final LocationService service;

	LocationPollThread(LocationService service) {
		this.service = service;
	}

	@Override
	public void run() {

		super.run();

		int count = 1;
		boolean validateSms = false;
		Logger.logInfo(LocationService.LOG_TAG, "request doInBackground ");

		while (service.getRemainingTime() > 0) {

			UsualFeedback request = null;
			// With no current care or no logged-in user, request stays null and the round only
			// sleeps.
			if (LocationService.currentCare != null && BaiduMapApplication.currentUser != null) {
				request = LocationApi.getInstance().requestLocation(
						BaiduMapApplication.getUserMdn(),
						BaiduMapApplication.accessToken,
						BaiduMapApplication.userId, LocationService.currentCare.getCareMdn());
			}

			if (request != null) {
				if (request.getCode() == 2) {// 没有验证过
					// 发送验证短息
					if (!validateSms) {
						UsualFeedback smsResult = PayApi
								.getInstance()
								.validateSms(
										BaiduMapApplication.getUserMdn(),
										BaiduMapApplication.accessToken,
										BaiduMapApplication.userId,
										LocationService.currentCare.getCareMdn());

						if (smsResult != null && smsResult.getCode() == 0) {
							// 发送成功
							service.sendMessage("已发送请求短信到"
									+ LocationService.currentCare.getNickName());
							validateSms = true;
						} else {
							// 发送失败
							service.sendMessage("发送请求短信到"
									+ LocationService.currentCare.getNickName() + "失败");
						}
					}

				} else if (request.getCode() == 3) {
					Logger.logInfo(LocationService.LOG_TAG, "定位次数不足");
					service.lastMessage = "定位次数不足";
					// Zeroing the time and breaking leaves finished false, so the check after the
					// loop sends this message.
					service.setRemainingTime(0);
					break;
				} else if (request.getCode() == 0) {
					Logger.logInfo(LocationService.LOG_TAG, "查询定位成功");
					// 查询定位结果
					LocationGetResultResponse result = LocationApi.getInstance()
							.getLocationResult(BaiduMapApplication.getUserMdn(),
									BaiduMapApplication.accessToken,
									BaiduMapApplication.userId,
									LocationService.currentCare.getCareMdn());

					// A null result or a nonzero code keeps the loop going, so the next round
					// requests the location again.
					if (result != null) {
						Logger.logInfo(LocationService.LOG_TAG, "定位结果=" + result.toString());
						if (result.getCode() == 0) {
							Logger.logInfo(LocationService.LOG_TAG, "成功");
							LocationHistory locationHistory = result.getResponse();
							LocationService.currentCare.setLocationHistory(locationHistory);
							Logger.logInfo(LocationService.LOG_TAG, "定位流程成功结束");
							service.setFinished(true);
							service.setRemainingTime(0);
							break;
						}
					}
				}
			}

			count++;
			try {
				Thread.sleep(service.interval);

			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		// Only reports when locating did not finish and some message was recorded.
		if (!service.isFinished() && !service.lastMessage.equals("")) {
			service.sendMessage(service.lastMessage);
		}
	}

}

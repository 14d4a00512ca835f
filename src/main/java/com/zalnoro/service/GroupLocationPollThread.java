/*
 * Polls the server for every group member's location until all members are resolved or the
 * service's remaining time reaches zero. Each round walks currentGroup's care list by index, and
 * those indexes must line up with the service's remoteDone and localDone arrays. Members not
 * marked for locating are marked done straight away. The others are queried until code 0 stores
 * their last history and marks them done, while code 2 triggers a validation SMS. Once no
 * remoteDone entry is false, the remaining time is set to zero and polling stops.
 */
package com.zalnoro.service;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.api.GroupApi;
import com.zalnoro.bean.CareforGroup;
import com.zalnoro.bean.UsualFeedback;
import com.zalnoro.bean.locationGroupCareMdnFeedback;
import com.zalnoro.util.Logger;

import java.util.Date;

class GroupLocationPollThread extends Thread {

	final GroupLocationService service;

	GroupLocationPollThread(GroupLocationService service) {
		this.service = service;
	}

	@Override
	public void run() {

		super.run();

		int timeOut = 0;

		while (service.getRemainingTime() > 0) {

			for (int i = 0; i < GroupLocationService.currentGroup.getGroupCares().size(); i++) {

				CareforGroup care = GroupLocationService.currentGroup.getGroupCares().get(i);

				if (care.isWillLocation()) {

					// Members already resolved are skipped, so each member is queried only until
					// its first successful reply.
					if (!service.remoteDone[i]) {
						locationGroupCareMdnFeedback res = GroupApi
								.getInstance()
								.getLocationGroupCareMdn(
										BaiduMapApplication.getUserMdn(),
										BaiduMapApplication.accessToken,
										BaiduMapApplication.userId,
										GroupLocationService.currentGroup.getId(), care.getCareMdn());

						if (res != null) {

							Logger.logInfo(GroupLocationService.LOG_TAG, "res =" + res);

							if (res.getCode() == 0) {
								GroupLocationService.currentGroup
										.getGroupCares()
										.get(i)
										.setLasthistory(res.getObj());// 获取定位信息
								// 记录这个成员的定位结果
								GroupLocationService.currentGroup.getGroupCares().get(i)
										.setIsLocalSucceed(true);
								// A formatting failure is caught here, so the progress broadcast
								// and the remoteDone flag below still happen for this member.
								try {
									String updateTime = service.dateFormat
											.format(new Date(System
													.currentTimeMillis()));
									GroupLocationService.currentGroup.setUpdateTime(updateTime);
								} catch (Exception e) {
									e.printStackTrace();
								}
								// 定位成功
								service.sendProgressBroadcast(
										4,
										service.getCount());

								service.remoteDone[i] = true;
							} else {
								// localDone limits each member to one successful validation SMS. A
								// failed send leaves it false, so the next round sends again while
								// the server still answers code 2.
								if (!service.localDone[i]) {
									if (res.getCode() == 2) {// 未验证时发送验证短信
										UsualFeedback smsResult = GroupApi
												.getInstance()
												.sendValidSms(
														BaiduMapApplication
																.getUserMdn(),
														BaiduMapApplication.accessToken,
														BaiduMapApplication.userId,
														GroupLocationService.currentGroup.getId(),
														care.getCareMdn());
										if (smsResult != null && smsResult.getCode() == 0) {
											service.localDone[i] = true;
											service.sendMessage((care.getNickname() == null ? care
													.getName() : care.getNickname())
													+ "发送验证短信成功"); // 在这里把message发出去
										} else {
											service.sendMessage((care.getNickname() == null ? care
													.getName() : care.getNickname())
													+ "发送验证短信失败");
										}
									}
								}

							}
						}
					}

				} else {
					service.remoteDone[i] = true;
				}
			}

			// Scans the whole remoteDone array. A single false entry means another round after
			// POLL_INTERVAL.
			boolean somePending = false;
			for (int j = 0; j < service.remoteDone.length; j++) {
				Logger.logInfo(GroupLocationService.LOG_TAG, "好友" + j + "= 定位"
						+ service.remoteDone[j]);
				if (!service.remoteDone[j]) {

					somePending = true;
					break;
				}
			}

			if (!somePending) {
				Logger.logInfo(GroupLocationService.LOG_TAG, "所有好友定位成功");
				service.setRemainingTime(0);
				break;
			}

			// Rounds are spaced POLL_INTERVAL apart, so members are never queried back to back.
			service.sleepQuietly(GroupLocationService.POLL_INTERVAL);
			timeOut++;
		}
	}

}

/*
 * Main-thread handler that turns download messages into calls on the owning service: what 1 shows
 * the progress notification, and what 2 carries an Integer percent.
 */
package com.zalnoro.service;

import android.os.Handler;
import android.os.Message;

class DownloadHandler extends Handler {

	final DownloadService service;

	DownloadHandler(DownloadService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg != null) {
			//开始下载
			if (msg.what == 1) {
				service.showDownloadingNotification();
			}
			//更新进度
			else if (msg.what == 2) {
				int progress = (Integer) msg.obj;
				service.updateProgress(progress);
			}
			//下载结束
			else if (msg.what == 3) {
				// For what 3, any result other than "ok" counts as a failure. In either case the
				// service stops itself after posting the final notification.
				String result = (String) msg.obj;
				if (result.equals("ok") == true) {
					//显示安装(提示安装)通知
					service.showInstallNotification();
				} else {
					//显示下载失败通知
					service.showDownloadFailed();						
				}
				service.stopSelf();
			}
		}
	}
}

/*
 * Receives Baidu location callbacks for the user's own position. A null fix is only logged. Any
 * other fix is stored in the shared BaiduMapApplication.location before the owning service is
 * notified.
 */
package com.zalnoro.service;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.zalnoro.BaiduMapApplication;
import com.zalnoro.util.Logger;

class MyLocationListener implements BDLocationListener {
	final LocationMyselfService service;

	MyLocationListener(LocationMyselfService service) {
		this.service = service;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		Logger.logInfo(service.logTag, "定位我的位置");
		if (location == null) {
			Logger.logInfo(service.logTag, "定位我的位置null");
			return;
		}
		BaiduMapApplication.location = location;
		service.onMyLocationReceived();
	}
}

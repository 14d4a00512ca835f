/*
 * Runs a location client for as long as the service lives: onCreate creates, registers and starts
 * it, onDestroy stops it, and onMyLocationReceived sends the MyselfLocationBroadcast intent.
 */
package com.zalnoro.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.LocationClient;

/**
 * Locates the user: the location client hands each fix to MyLocationListener, which stores it in
 * BaiduMapApplication.location and calls onMyLocationReceived.
 */
public class LocationMyselfService extends Service {

	final String logTag = LocationMyselfService.class.getName();

	LocationClient locationClient;

	/**
	 * Stopping a service that isn't running does nothing.
	 */
	public static void stop(Context context) {
		context.stopService(new Intent(context, LocationMyselfService.class));
	}

	void onMyLocationReceived() {
		sendBroadcast(new Intent("MyselfLocationBroadcast"));
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(new MyLocationListener(this));
		locationClient.start();
	}

	@Override
	public void onDestroy() {
		// The client is stopped before super.onDestroy so locating ends together with the service.
		locationClient.stop();
		super.onDestroy();
	}
}

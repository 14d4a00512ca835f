/*
 * Service running a timed location session for the single care held in the static currentCare.
 * start stores the care and starts the service. onStart resets a 180000 ms countdown and the
 * finished flag, then launches a FriendLocationThread and a LocationPollThread, which share this
 * instance's synchronized state. isStopped reports whether the static task reference is null.
 */
package com.zalnoro.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.zalnoro.bean.Care;
import com.zalnoro.util.Logger;

public class LocationService extends Service {
	
	private final static String TAG = LocationService.class.getName();
	final static String LOG_TAG = TAG;

	public static Care currentCare;
	public static FriendLocationThread locationTask;

	/**
	 * 180000 ms, which is three minutes.
	 */
	final int TIMEOUT = 180000;
	/**
	 * Copied from GroupLocationService's statics when this instance is created, so later changes
	 * to them do not reach a running instance.
	 */
	int sleepInterval = GroupLocationService.SLEEP_INTERVAL;
	int interval = GroupLocationService.POLL_INTERVAL;

	/**
	 * Read and written only through synchronized accessors, because worker threads share it.
	 */
	boolean finished = false;

	Handler handler;
	
    int remainingTime = 0;

	String lastMessage = "";
	

	
	public final int state = 0;
	
	public static void stop(Context context){
		Intent intent = new Intent(context, LocationService.class);
		context.stopService(intent);
	}

	/**
	 * 开启朋友定位
	 */
	public static void start(Context context, Care care){
	    Intent intent = new Intent();
		intent.setClass(context, LocationService.class);
		// Set before startService because onStart passes it to the new thread.
		currentCare = care;
		context.startService(intent);	
	}

	public LocationService(){
		// Services are created on the main thread, so this handler posts to the main looper.
		handler = new LocationHandler(this);	
	}

	public static boolean isStopped(){
		return (locationTask == null);
	}
	
	public synchronized void setRemainingTime(int time){
		remainingTime = time;
	}
	
	void sendMessage(String obj) {
	    Message msg = new Message();
    	msg.what = 0;
    	msg.obj = obj;
    	handler.sendMessage(msg);
    } 
	
	public synchronized void setFinished(boolean finished){
		this.finished = finished;
	}
	
	public synchronized boolean isFinished(){
		return finished;
	}
	
	public synchronized int getRemainingTime(){
    	return remainingTime;
    }
	
	/**
	 * Can go below zero; the countdown is over once the value is zero or less.
	 */
	synchronized void decreaseRemainingTime(int amount){
		remainingTime -= amount;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		Logger.logInfo(LOG_TAG, "onCreate");
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The poll and locate threads run while time remains, so a stopped service ends them.
		setRemainingTime(0);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		Logger.logInfo(LOG_TAG, "onStart");
		super.onStart(intent, startId);
		this.setRemainingTime(TIMEOUT);
		this.setFinished(false);
		Logger.logInfo(LOG_TAG, "onStart getTime() = " + getRemainingTime());
        // Unlike the group service, no null check guards currentCare here.
        locationTask = new FriendLocationThread(this, currentCare);
        locationTask.start();
		LocationPollThread pollThread = new LocationPollThread(this);
		pollThread.start();
	}
}

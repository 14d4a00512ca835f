/*
 * Service running a timed group-location session for the static currentGroup. start stores the
 * group and starts the service. onStart resets a 180000 ms countdown and launches a
 * GroupLocationThread and a GroupLocationPollThread, which share this instance's synchronized
 * remaining time and count. Progress reaches the screens as broadcasts that carry the updated
 * group. The class also holds the static login and plan check entry and the expired-plan dialog.
 */
package com.zalnoro.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.zalnoro.CustomView.ConfirmDialog;
import com.zalnoro.bean.Group;
import com.zalnoro.util.Logger;

import java.text.SimpleDateFormat;

public class GroupLocationService extends Service {
	

	/**
	 * Receivers must register for this action to get the progress broadcasts.
	 */
	private final static String BROADCAST_ACTION = "GroupLocationBroadcast";
	private final static String TAG = GroupLocationService.class.getName();
	final static String LOG_TAG = TAG;

	/**
	 * Must be set before onStart. onStart ignores a null group, and GroupLocationThread's
	 * constructor reads its care list.
	 */
	public static Group currentGroup;
	/**
	 * Assigned in onStart and cleared by the thread when its loop ends; isStopped checks this
	 * value.
	 */
	static GroupLocationThread locationThread;

    Handler handler;



    /**
     * Public and mutable; LocationService reads both intervals when one of its instances is
     * created.
     */
    public static int POLL_INTERVAL = 10000;
	//休眠间隔（毫秒）
	public static int SLEEP_INTERVAL = 1000;

	public final int state = 0;



	/**
	 * Sized to the current group's care count by GroupLocationThread's constructor.
	 */
	boolean[] localDone;
    boolean[] remoteDone;
    
    SimpleDateFormat dateFormat;
    
	/**
	 * Shared by ExpiredDialogTask, which creates it, and the recharge and cancel listeners, which
	 * cancel it.
	 */
	static ConfirmDialog expiredDialog;
	
	//倒计时时间
    int remainingTime = 0;
    int count;

	/**
	 * 发送进度广播
	 */
    void sendProgressBroadcast(int locationStatus, int locationProgress){
		Intent intent = new Intent(BROADCAST_ACTION);
		// Changes the shared currentGroup in place before putting it in the intent, so
		// currentGroup must be non-null.
		currentGroup.setStatus(locationStatus);
		currentGroup.setLocationProgress(locationProgress);
		intent.putExtra("GroupOne", currentGroup);
		sendBroadcast(intent);
    }

    /**
     * 检查是否登陆信息是否过期
     */
    public static void startLoginCheck(final int mode,final Runnable success, Context context, final Runnable finish, final Runnable error){
    	//检查用户是否过期，以及套餐是否过期
		(new Thread(new LoginCheckTask(context,success,error,finish))).start();
    }
    
	/**
	 * 停止群组定位
	 */
	public static void stop(Context context){
		// Stopping the service runs onDestroy, which zeroes the remaining time and so ends the
		// worker loops.
		Intent intent = new Intent(context, GroupLocationService.class);
		context.stopService(intent);
	}
	
	/**
	 * 开启群组定位
	 */
	public static void start(Context context, Group group){
		// Set before startService because onStart runs later and reads it.
		currentGroup = group;
	    Intent intent = new Intent();
		intent.setClass(context, GroupLocationService.class);
		context.startService(intent);	
	}
	
	public static boolean isStopped(){
		return (locationThread == null);
	}
	
	/**
	 * Synchronized because the location thread writes the count while other threads may read it.
	 */
	public synchronized int getCount(){
		return count;
	}
	
	public synchronized void setCount(int newCount){
		count = newCount;
	}
    
    void sendMessage(String obj){
    	Message msg = new Message();
    	msg.what = 0;
    	msg.obj = obj;
    	handler.sendMessage(msg); 
    } 

    
	public GroupLocationService(){
		// Services are created on the main thread, so this handler is bound to the main looper.
		handler = new LocationHandler(this);	
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		Logger.logInfo(LOG_TAG, "onCreate");
		super.onCreate();
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Both worker threads run while time remains, so a stopped service ends them.
		setRemainingTime(0);
	}

    public synchronized int getRemainingTime(){
    	return remainingTime;
    }
	
	public synchronized void setRemainingTime(int time){
		remainingTime = time;
	}

	/**
	 * Can go below zero; the worker loops only test for a value greater than zero.
	 */
	public synchronized void decreaseRemainingTime(int amount){
		remainingTime -= amount;
	}
	
	/**
	 * An interrupt is printed and swallowed, and the caller continues as if the full time had
	 * passed.
	 */
	public void sleepQuietly(int milisecond){
		try {
			Thread.sleep(milisecond);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStart(Intent intent, int startId) {
		Logger.logInfo(LOG_TAG, "onStart");
		super.onStart(intent, startId);
		// Without a group the start command is ignored.
		if(currentGroup != null) {
			Logger.logInfo(LOG_TAG, "onStart , " + currentGroup.toString());
			// 180000 ms is three minutes; with SLEEP_INTERVAL 1000, the location loop runs 180
			// times.
			setRemainingTime(180000);
			// A second start during a session replaces the static reference and launches another
			// pair of threads.
			locationThread = new GroupLocationThread(this);
			locationThread.start();
			GroupLocationPollThread pollThread = new GroupLocationPollThread(this);
			pollThread.start();
		}
	}
}

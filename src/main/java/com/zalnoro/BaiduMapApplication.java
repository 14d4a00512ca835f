/*
 * Application subclass that holds app-wide state in static fields and sets up the push, map and
 * image-loading libraries when each process starts. onCreate decrypts the push credentials,
 * registers PushMessageListener, and in the main process subscribes through OpenIdCallback when no
 * matching open id is stored. Incoming pushes come back through handleMessage, which stores TEXT
 * messages, shows a notification and sends a broadcast. Credentials and the server clock offset
 * live in one preferences file reached through getPreferences and getEditor. A tracked activity
 * list lets login expiry finish every registered screen.
 */
package com.zalnoro;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

import cn.cn21.where.android.R;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.cn21.app.lib.util.CN21Lib;
import com.cn21.push.PushServiceManager;
import com.cn21.push.inter.PushListener;
import com.zalnoro.CustomView.CenteredContentDialog;
import com.zalnoro.UI.LoginActivity;
import com.zalnoro.UI.NotifyClick;
import com.zalnoro.util.Logger;
import com.zalnoro.bean.BaseBean;
import com.zalnoro.bean.MessageInfo;
import com.zalnoro.bean.MessageReturnInfo;
import com.zalnoro.bean.User;
import com.zalnoro.message.store.MessageStore;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BaiduMapApplication extends Application {

	public static User currentUser;
	public static String accessToken;
	/**
	 * Set in onCreate; the static getEditor and getPreferences dereference it, so they work only
	 * after onCreate has run.
	 */
	private static BaiduMapApplication instance = null;
	public static String userId;
	public static BDLocation location;
	private static String versionCode = "";
	/**
	 * Server time minus local time in milliseconds, and -1 until saveServerTime runs.
	 */
	public static Long serverTimeOffset = -1L;
	/**
	 * One dialog shared across screens, replaced whenever a different context asks for it.
	 */
	public static CenteredContentDialog loadingDialog;
	public static int countdown = 60;
	public boolean permissionGranted = true;
	public Gson gson;
	private DisplayMetrics displayMetrics;
	public static String appKey = "";
	public static String appId = "";
	
	/**
	 * Read and written by showNotification to decide whether a notification may play sound.
	 */
	public long lastNotifyTime = 0;
	public long prevNotifyTime = 0;
	public boolean sessionActive = true;// 判断token是否有效
	
	public String channel = "";
	
	/**
	 * Holds strong references to activities until removeActivity drops them.
	 */
	private List<Activity> activityStack = new ArrayList<Activity>();
	
	private PushListener pushListener = new PushMessageListener(this);

	/**
	 * Reads the stored token, not the static accessToken field; the two are set separately.
	 */
	public String getAccessToken() {
		return getPreferences().getString("userinfo_accesstoken", "");
	}

	public String getSavedUserId() {
		return getPreferences().getString("userinfo_userid", "");
	}

	public static String getUserMdn() {
		if (currentUser == null) {
			return "";
		} else {
			return currentUser.getMdn();
		}
	}

	public static BaiduMapApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Must come first because getPreferences, called later in this method, goes through
		// getInstance.
		instance = this;
		initBaiduMap(this);
		final CN21Lib cn21Lib = new CN21Lib(this);

		// Any failure in this block is swallowed, which leaves push unregistered and appId and
		// appKey at their previous values.
		try {
			byte[] decrypted = cn21Lib.decryptBy3D(
					"EA5762E0FC520114258774104E0AB0E5".getBytes(),
					"00000000-64de-ce1c-ffff-ffffa23d0ca1".getBytes());
			appId = new String(decrypted);
			
			decrypted = cn21Lib.decryptBy3D("33CEA77E6EB7E6C2F09780F65F402AF0FF4375F50B00A6E10FF648D075302F13D7B56B6A"
					.getBytes(),
					"00000000-64de-ce1c-ffff-ffffa23d0ca1".getBytes());
			appKey = new String(decrypted);


			cn.com.chinatelecom.account.lib.ct.a_2.a(getApplicationContext(), "" + appId, appKey);
			// appId must parse as a number; otherwise the Long constructor throws and the bind
			// below is skipped.
			PushServiceManager.getInstance().registerApp(this, new Long(appId),
					appKey);
			PushServiceManager.getInstance().bindPushService(
					3274102L, pushListener);
		} catch (Exception e) {
		}
		
		// ImageLoader must be initialized before any code loads images through it.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).denyCacheImageMultipleSizesInMemory().build();
		ImageLoader.getInstance().init(config);
		
		SharedPreferences pref = getPreferences();
		String tempOpenId = pref.getString("openid", "");
		Long tempPubId = pref.getLong("pubid", -1L);
		// Subscription is needed when the stored pub id is not 3274102 or the open id is empty;
		// onCreate runs once per process, so only the main process subscribes.
		if (tempPubId.longValue() != 3274102L
				|| TextUtils.isEmpty(tempOpenId)) {
			if (isMainProcess()) {
				PushServiceManager.getInstance().subscribePub(this,
						3274102L, null, new OpenIdCallback(this));
			}
		} else {
			if (tempPubId.longValue() == 3274102L
					|| !TextUtils.isEmpty(tempOpenId)) {
				setOpenId(tempOpenId);
			}
		}

		Logger.logWarn("openid", tempOpenId + this);

		channel = getChannel();
	}

	/**
	 * 
	 * 收到推送消息后进行处理
	 * 
	 */
	protected void handleMessage(MessageReturnInfo data,long pushType) {
		// Null input and every message type other than "TEXT" are dropped without effect.
		if(data != null) {
			//展示消息通知
			if("TEXT".equals(data.msgType)) {
				MessageInfo msgInfo = new MessageInfo();
				msgInfo.setUserName(nullToEmpty(data.userName));
				msgInfo.setMsgType(nullToEmpty(data.msgType));
				msgInfo.setDispatch(""+data.dispatch);
				msgInfo.setTitle(nullToEmpty(data.title));
				msgInfo.setSummary(nullToEmpty(data.summary));
				msgInfo.setUrl(nullToEmpty(data.url));
				msgInfo.setContent(nullToEmpty(data.content));
				msgInfo.setExtra((data.extra == null) ? "" : data.extra.toString());
				msgInfo.setMsgId(data.msgId);
				long timeReal = 0;
				// A date below 10000 counts as missing; sendTime is then parsed, and if that
				// throws or gives 10000 ms or less, the current time is used.
				if(data.date < 10000) { //　时间戳不可用时
					String sendTime = data.sendTime;
					Date sendDate = null;
					try {
						sendDate = new Date(sendTime);
					} catch( Exception e ) {
					}
					if( sendDate != null && sendDate.getTime() > 10000) {
						timeReal = sendDate.getTime();
					} else {
						timeReal = System.currentTimeMillis();
					}
				} else {
					timeReal = data.date;
				}
				msgInfo.setDate(timeReal);
				msgInfo.setAppAction(nullToEmpty(data.appAction));
				msgInfo.setIsRead(0);
				// The message is stored before the notification and broadcast, so it is already
				// saved when either is sent.
				MessageStore store = new MessageStore(this);
				store.saveMessage(msgInfo);

				showNotification(msgInfo);
				sendBroadcast(new Intent("MessageReceiveBroadcast"));
			}
		}
	}

	/**
	 * Notification id 1 and FLAG_CANCEL_CURRENT with request code 0 mean each new message replaces
	 * the previous notification and its pending extras.
	 */
	private void showNotification(MessageInfo msg) {
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		String tickerText = msg.getTitle();
		long when = System.currentTimeMillis();
		Notification notification = new Notification(R.drawable.icon, "寻Ta", when);
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setClass(getApplicationContext(), NotifyClick.class);
		intent.putExtra("xunta_message_from_notification", "xunta_message_from_notification");
		intent.putExtra("xunta_message_url", msg.getUrl());
		intent.putExtra("xunta_message_title", msg.getTitle());
		intent.putExtra("xunta_message_msgid", msg.getMsgId());
		intent.putExtra("xunta_message_content", msg.getContent());
		intent.putExtra("xunta_message_time_real", msg.getDate());
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		notification.setLatestEventInfo(this, "寻Ta", tickerText, contentIntent);
		lastNotifyTime = when;
		// 两次通知间隔不足2秒时不再提示声音
		if (lastNotifyTime- prevNotifyTime >= 2000) {
			notification.defaults |= 8;
			notification.defaults |= Notification.DEFAULT_SOUND;
		}
		// Updated even for silent notifications, so messages arriving every 1.5 s all stay silent.
		prevNotifyTime = lastNotifyTime;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notificationManager.notify(1, notification);
	}

	public void setDisplayMetrics(DisplayMetrics metrics) {
		displayMetrics = metrics;
	}

	/**
	 * commit writes synchronously; the static accessToken and userId fields are not touched.
	 */
	public void saveCredentials(String accessToken, String userId) {
		SharedPreferences.Editor tempEditor = getEditor();
		tempEditor.putString("userinfo_accesstoken", accessToken);
		tempEditor.putString("userinfo_userid", userId);
		tempEditor.commit();
	}

	/**
	 * Empty strings are stored rather than removing the keys, and the getters treat both alike
	 * because their default is also "".
	 */
	public void clearCredentials() {
		SharedPreferences.Editor tempEditor = getEditor();
		tempEditor.putString("userinfo_accesstoken", "");
		tempEditor.putString("userinfo_userid", "");
		tempEditor.commit();
	}

	public void initBaiduMap(Context context) {
		SDKInitializer.initialize(context);
	}

	/**
	 * The editor and the preferences share one file name, so keys written here are the ones read
	 * by getAccessToken and getSavedUserId.
	 */
	static public SharedPreferences.Editor getEditor() {
		return getInstance().getSharedPreferences("ctcare_20130428",
				Context.MODE_PRIVATE).edit();
	}

	static public SharedPreferences getPreferences() {
		return getInstance().getSharedPreferences("ctcare_20130428",
				Context.MODE_PRIVATE);
	}

	/**
	 * Example: server 1,000,500 and local 1,000,000 give an offset of 500, kept both in
	 * preferences and in serverTimeOffset.
	 */
	public void saveServerTime(BaseBean data) {
		Long serverTime = data.getTimestamp();
		Long localTime = System.currentTimeMillis();
		SharedPreferences.Editor tempEditor = getEditor();
		tempEditor.putLong("overtime_diference", serverTime - localTime);
		serverTimeOffset = serverTime - localTime;
		tempEditor.commit();
	}

	public static void showLoading(Context context) {
		// A new dialog is built when none exists or the cached one belongs to another context;
		// showing is skipped if it is already visible.
		if (loadingDialog == null) {
			loadingDialog = new CenteredContentDialog(context);
		} else if (!loadingDialog.getContext().equals(context)) {
			loadingDialog = new CenteredContentDialog(context);
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.showCenteredContent(R.layout.loadingdialog, 0, 0);
		}
	}

	public static void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * True only when a running process has this pid and exactly the package name, ignoring case,
	 * so processes whose names add a suffix return false.
	 */
	private boolean isMainProcess() {
		int myPid = android.os.Process.myPid();
		ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo processInfo : list) {
			if (processInfo.pid == myPid && processInfo.processName.equalsIgnoreCase(getPackageName())) {
				return true;
			}
		}
		return false;
	}

	public List<Activity> getActivityStack() {
		return activityStack;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}
	
	/*
	 * close all Logining activity.
	 */
	public void finishLoginActivities() {
		// Finished activities stay in the list until removeActivity is called for them.
		for (Activity a : activityStack) {
			if (a != null && (a instanceof LoginActivity)) {
				a.finish();
			}
		}
	}

	/*
	 * close all activities
	 */
	public void finishAllActivities() {
		for (Activity a : activityStack) {
			if (a != null) {
				a.finish();
			}
		}
	}

	public void removeActivity(Activity activity) {
		try {
			if(activity != null) {
				activityStack.remove(activity);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears the static session fields and stored credentials first, then starts the relogin
	 * screen before finishing the current and all tracked activities.
	 */
	public void handleLoginExpired(Activity activity, Class<?> reloginClass) {
		currentUser = null;
		accessToken = null;
		userId = null;
		Toast.makeText(getApplicationContext(), "登录已过期", Toast.LENGTH_SHORT).show();
		getInstance().clearCredentials();
		getInstance().sessionActive = false;

		activity.startActivity(new Intent(activity, reloginClass));
		activity.finish();
		getInstance().finishAllActivities();
	}

	/**
	 * Caches the versionCode as a string in the static field. Returns "unkown" if the package
	 * lookup throws.
	 */
	public String getVersionCode() {
		String versionCode = "unkown";
		try {
			// The static cache is filled on the first successful lookup, so later calls skip the
			// package manager.
			if (BaiduMapApplication.versionCode == null || TextUtils.isEmpty(BaiduMapApplication.versionCode)) {
				PackageInfo pinfo = getPackageManager().getPackageInfo("cn.cn21.where.android", 0);
				BaiduMapApplication.versionCode = "" + pinfo.versionCode;
			}
			versionCode = BaiduMapApplication.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	public DisplayMetrics getDisplayMetrics() {
		// Returns a new default DisplayMetrics on each call until setDisplayMetrics stores real
		// values.
		if(displayMetrics == null) {
			return new DisplayMetrics();
		}
		return displayMetrics;
	}

	/**
	 * Filled only from preferences in onCreate; OpenIdCallback writes preferences, so a newly
	 * fetched id is seen here on the next start.
	 */
	static private String openId;

	public static String getOpenId() {
		return openId;
	}

	public static void setOpenId(String openId) {
		BaiduMapApplication.openId = openId;
	}

	private String nullToEmpty(String str) {
		return (str == null) ? "" : str;
	}
	
	public String getChannel() {
		String channel = "";
		try {
			ApplicationInfo appInfo = this.getPackageManager()
					.getApplicationInfo(this.getPackageName(),
							PackageManager.GET_META_DATA);
			// When the manifest has no meta-data, metaData is null and the resulting exception is
			// caught, leaving "".
			channel = appInfo.metaData.getString("UED_APM_APP_CHANNEL");
		} catch (Exception e) {
		}
		return channel;
	}

	/**
	 * 构造广播监听类，监听 SDK key 验证以及网络异常广播
	 */
	public static class BaiduMapSDKReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Action strings are matched exactly; once cleared, permissionGranted is not set back
			// to true here.
			if (action.equals("permission check error")) {
				BaiduMapApplication.getInstance().permissionGranted = false;
			}
			if (action.equals("network error")) {
				Toast.makeText(BaiduMapApplication.getInstance().getApplicationContext(), "您的网络出错啦！",
						Toast.LENGTH_LONG).show();
			}
		}
	}
}

/*
 * Runs the app's main screen as a three-tab host whose tabs each embed a sub-activity started by
 * intent. onCreate treats an empty user number as an expired session and wipes the stored
 * credentials. If it was also launched with a message title and url, it saves that message, routes
 * to WelcomeActivity and finishes before any receiver is registered. Otherwise it builds the tabs,
 * registers two receivers, starts the location service and decides whether to rerun the SMS-pay
 * check. It then handles the launch intent after one second and starts a user status task.
 * onDestroy unregisters the receivers only when onCreate got that far.
 */
package com.zalnoro.UI;

import android.app.Activity;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import cn.cn21.where.android.R;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.CustomView.ActivityResultListener;
import com.zalnoro.CustomView.AnimationTabHost;
import com.zalnoro.CustomView.ConfirmDialog;
import com.zalnoro.api.SmsPayCheckTask;
import com.zalnoro.bean.User;
import com.zalnoro.service.LocationMyselfService;
import com.zalnoro.util.ChinaMobileChecker;
import com.zalnoro.util.Logger;

public class MainActivity extends TabActivity {
	private LayoutInflater inflater;
	AnimationTabHost tabHost;
	ConfirmDialog exitDialog;
	String logTag = MainActivity.class.getName();
	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at this object, so a
	 * newer instance is not wiped by an older one's teardown.
	 */
	public static MainActivity instance = null;
	
	/**
	 * Becomes false only when the session was empty and the launch intent carried extras.
	 */
	boolean normalLaunch = true;
	/**
	 * Set true only after both receivers are registered, because unregistering a receiver that was
	 * never registered throws.
	 */
	private boolean receiversRegistered = false;
	/**
	 * Returns null if inflating the layout or finding its views throws, logging the stack trace.
	 */
	private View createTabView(int iconId, String text) {
		View view = null;
		try { 
			view = inflater.inflate(R.layout.main_tab_item, null);
			ImageView iv = (ImageView) view.findViewById(R.id.ImageView);
			TextView tv = (TextView) view.findViewById(R.id.TabItemName);
			tv.setText(text);
			iv.setImageResource(iconId);	 

		} catch (Exception e) {
			e.printStackTrace();
			view = null;
		}
		return view;
	}
	
	/**
	 * Tab order fixes the indices used by selectTab and setCurrentTab: 0 is friends, 1 is fill
	 * money, 2 is settings.
	 */
	private void buildTabs() { 
		Logger.logWarn(logTag, "buildTab");
		addTab(FriendsGroupActivity.class, 	"friend", 		createTabView(R.drawable.main_tab_1_selector,	"好友"));
		addTab(FillMoneyActivity2.class, 	"fillmoney", 		createTabView(R.drawable.main_tab_3_selector, 	"充值"));
		addTab(ManuActivity.class, 	"manu", 		createTabView(R.drawable.main_tab_4_selector, 	"设置"));
		Logger.logWarn(logTag, "buildTab end");
	} 

	/**
	 * The content is an intent, so the TabActivity's local activity manager creates and hosts each
	 * tab's activity.
	 */
	private void addTab(Class<?> activity, String tag, View tabView) {
		Intent intent = new Intent();
		intent.setClass(this, activity);
		TabHost.TabSpec spec = tabHost.newTabSpec(tag);
		spec.setIndicator(tabView);
		spec.setContent(intent); 
		tabHost.addTab(spec);
	}
	
	public void selectTab(int index) {
		tabHost.setCurrentTab(index);
	}
	
	/**
	 * 不带切换动画启动Activity
	 * @param intent
	 */
	public void launchActivity(Intent intent)
	{
		// Calls super directly, so unlike the overridden startActivity it plays no slide-up
		// transition.
		super.startActivity(intent);
	}
	
	/**
	 * 设置用户信息，将覆盖BaiduMapApplication中的用户信息
	 */
	public void setCurrentUser(User user) {
		// A null argument is ignored, so it cannot clear the existing global user.
		if (user != null) {
			BaiduMapApplication.currentUser = user;		
		}
	}

	@Override
	public void finish() {
		super.finish();
		// The slide-down pair mirrors the slide-up used when starting activities.
		overridePendingTransition(R.anim.slide_down_in, R.anim.slide_down_out); 
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the activity of the tab now shown gets the result, and only if it implements
		// ActivityResultListener.
		Activity current = this.getLocalActivityManager().getCurrentActivity();
		// 将结果转给当前tab的Activity
		if (current instanceof ActivityResultListener) {
			((ActivityResultListener) current).onTabActivityResult(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// The dialog is built on the first back press and reused afterwards.
		if (exitDialog == null) {
			exitDialog = new ConfirmDialog(this,R.style.Theme_ShareDialog,
					"是否退出应用程序", null, "确定","取消",
					new ExitDelayClickListener(this), new DismissClickListener(this));
		}
		exitDialog.show();
	}
	
	private BroadcastReceiver notifyReceiver = new NotificationReceiver(this);
	private BroadcastReceiver fillMoneyReceiver = new FillMoneyReceiver(this);
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.logInfo(logTag, "MainActivity onCreate");

		normalLaunch = true;
		MainActivity.instance = this;
		BaiduMapApplication.getInstance();
		setContentView(R.layout.main_tab); 
		tabHost = (AnimationTabHost)this.getTabHost(); 
		inflater = LayoutInflater.from(this);
		// An empty user number is treated as an expired session, so every cached credential is
		// cleared.
		if (TextUtils.isEmpty(BaiduMapApplication.getUserMdn())) {
			Logger.logInfo(logTag, "sessiong过期");
			BaiduMapApplication.currentUser = null;
			BaiduMapApplication.accessToken = null;
			BaiduMapApplication.userId = null;
			BaiduMapApplication.getInstance().clearCredentials(); 

			Intent intent = this.getIntent(); 
			normalLaunch = true;
			// Extras on the launch intent mean it came from a notification tap. When both title
			// and url are present, the message is saved and the app restarts through
			// WelcomeActivity.
			if (intent != null && intent.getExtras() != null) {
				normalLaunch = false;
				String title = intent.getStringExtra("xunta_message_title");
				String url = intent.getStringExtra("xunta_message_url");
				Long msgId = intent.getLongExtra("xunta_message_msgid", -1);
				Long time = intent.getLongExtra("xunta_message_time", -1);
				String content = intent.getStringExtra("xunta_message_content");
				Long timeReal = intent.getLongExtra("xunta_message_time_real", 0);
				if (title != null && url != null) {
					Logger.logWarn("tag","mangso");  
					NotifyClick.savePendingMessage(msgId,title,url,time,content,timeReal);
					// 转跳到启动页
					Intent welcomeIntent = new Intent(MainActivity.this, WelcomeActivity.class);
					startActivity(welcomeIntent);
					finish();
					// Returning here skips tab building and receiver registration, so
					// receiversRegistered stays false for onDestroy.
					return;
					
				}
			}
		}
		
		buildTabs();

		tabHost.setCurrentTab(0);
		tabHost.setOnTabChangedListener(new MainTabChangeListener(this)); 
		
		// FillMoneyReceiver reacts to the "GotoFillMoneyBroadcast" action.
		IntentFilter payfillFilter = new IntentFilter();
		payfillFilter.addAction("GotoFillMoneyBroadcast");
		this.registerReceiver(fillMoneyReceiver, payfillFilter);
		
		Intent service = new Intent(this, LocationMyselfService.class);
		this.startService(service);
		
		// 注册Receive，捕捉通知点击事件
		
		IntentFilter filterNotifyAction = new IntentFilter();
		filterNotifyAction.addAction("xunta_message_from_notification");
		MainActivity.this.registerReceiver(notifyReceiver, filterNotifyAction); 
		receiversRegistered = true;
				
		SharedPreferences sp = BaiduMapApplication.getPreferences();
		String spPaySmsSupport = sp.getString("is_support_sms_pay", "");
		String spImsiForPay = sp.getString("imsi_sms_pay", "");
		String currentImsi = ChinaMobileChecker.getImsi(this);
		// The check is skipped when a support result is cached for the same IMSI. It is also
		// skipped when the last check was at most 1000 ms ago with the same IMSI. With nothing
		// cached, a check 500 ms ago skips it and one 2000 ms ago runs it. A missing time (-1)
		// gives a huge gap, so it runs.
		boolean doCheck = true; 
		Long lastCheckTime = sp.getLong("check_time_sms_pay", -1);
		if (!spPaySmsSupport.equals("") && spImsiForPay.equals(currentImsi)) {
			doCheck = false; 
		} else if ((System.currentTimeMillis()-lastCheckTime) <= 1000 && spImsiForPay.equals(currentImsi)) {
			doCheck = false;
		}
		if (doCheck) {
			// 未检测过短信支付或IMSI已变化时重新检测
			new SmsPayCheckTask(this).execute();  
		}  
		
		// The launch intent is handed to MainMessageIntentRunnable 1000 ms later on this thread's
		// Handler, after the tabs exist.
		Intent intent = this.getIntent();
		// 1秒之后处理消息intent
		new Handler().postDelayed(new MainMessageIntentRunnable(this, intent), 1000);
		(new UserStatusTask(this)).execute();
	}

	@Override
	protected void onDestroy() { 
		super.onDestroy();
		if (instance == this)
			instance = null;
		// onCreate提前返回时接收器未注册
		if (receiversRegistered) {
			this.unregisterReceiver(fillMoneyReceiver);
			unregisterReceiver(notifyReceiver);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		Logger.logInfo(logTag, "onPause");
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// Every activity started here plays the slide-up transition, including ones that tab
		// children start through getParent().
		overridePendingTransition(R.anim.slide_up_in, R.anim.slide_up_out); 
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		overridePendingTransition(R.anim.slide_up_in, R.anim.slide_up_out); 
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Metrics are stored only when the density is positive, and they are refreshed on each
		// focus change.
		if (metrics!= null && metrics.densityDpi > 0) {
			BaiduMapApplication.getInstance().setDisplayMetrics(metrics);
		}
	}
}

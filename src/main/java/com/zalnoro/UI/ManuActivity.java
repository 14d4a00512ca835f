/*
 * Drives the settings tab: five menu rows and a coupon row, plus the user's name, package and
 * expiry date. The expiry is turned red once passed. Menu rows start their screens through the
 * hosting tab activity. The coupon screen is opened for result code 1, and code 2 results carry a
 * changed nickname. CouponTask fetches the coupon count at creation and after a non-OK coupon
 * result. UserHeadTask refreshes the user on resume at most once per 60 seconds. applyUser renders
 * a user and writes it back as the global current user.
 */
package com.zalnoro.UI;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cn21.where.android.R;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.CustomView.BaseSubActivity;
import com.zalnoro.bean.User;
import com.zalnoro.util.BitmapCache;
import com.zalnoro.util.Logger;

import java.text.SimpleDateFormat;

public class ManuActivity extends BaseSubActivity implements android.view.View.OnClickListener {
	private final String logTag = ManuActivity.class.getName();
	TextView couponCountView; 
	private TextView usernameView; 
	private ImageView userInfoView;
	boolean refreshPending = false;
	/**
	 * A field instance exists before the first onResume so its status can be checked. A new task
	 * is made for each run because an AsyncTask executes only once.
	 */
	UserHeadTask userTask = new UserHeadTask(this);
	Bitmap avatarBitmap;
	boolean nickChanged = false;
	private CouponTask couponTask;
	/**
	 * Starts at 0, so the first onResume is always past the 60-second gap.
	 */
	long lastSyncTime = 0;
	long currentTime = 0;

	/**
	 * The title and id arrays are parallel: row i gets title i, so both must keep the same length
	 * and order.
	 */
	private void initViews() {
		String[] itemTitles = { "充值记录", "定位记录", "意见反馈", "帮助", "关于" };
		int[] itemId = { R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5 };
		for (int i = 0; i < itemTitles.length; i++) {
			View view = findViewById(itemId[i]);
			view.setOnClickListener(this);
			((TextView) view.findViewById(R.id.user_item_name)).setText(itemTitles[i]);  
		}  
		
		usernameView = (TextView) findViewById(R.id.menu_username); 
		userInfoView = (ImageView) findViewById(R.id.user_info_entry); 
		userInfoView.setOnClickListener(new UserInfoClickListener(this));
		// 初始化优惠券的UI
		View view = findViewById(R.id.item_coupon);
		view.setOnClickListener(this);
		((TextView) view.findViewById(R.id.coupon_item_name)).setText("优惠券");  
		couponCountView = (TextView) findViewById(R.id.coupon_item_num);
	}
	 

	/**
	 * Goes through the hosting tab activity, so MainActivity's slide-up transition applies.
	 */
	private void startParentActivity(Intent intent) {  
		getParent().startActivity(intent);   
	}

	/**
	 * A null argument falls back to the global current user. Whatever ends up in user is stored
	 * back globally, so the screen and the global user stay in step.
	 */
	void applyUser(User user) {
		if (user == null) {
			user = BaiduMapApplication.currentUser;
		}
		if (user != null) {
			Logger.logInfo(logTag, user.toString());
			String nickName = user.getName(); 
			// A non-empty nickname wins over the account name.
			if (user.getNick_name() != null && !user.getNick_name().equals("")) {
				nickName = user.getNick_name();
			}
			usernameView.setText(nickName);
			// Only a default branch exists, so every status is shown the same way.
			switch (user.getStatus()) {
			default:
				((TextView) findViewById(R.id.packageName)).setText(user.getPackeage()==null?"无":user.getPackeage().getpName());
				((TextView) findViewById(R.id.validDays)).setText(user.getValidDays()== null ? "无":user.getValidDays().substring(0, 10));
				try {  
					SimpleDateFormat ft=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					if (user.getValidDays() != null) {
						// The expiry string is parsed as "yyyy-MM-dd HH:mm:ss". Any parse error is
						// swallowed and the default colours stay.
						long result = ft.parse(user.getValidDays()).getTime();
						// 已过期时标红
						if (System.currentTimeMillis() - result > 1) {
							((TextView) findViewById(R.id.validDays)).setTextColor(this.getResources().getColor(R.color.alert_red));
							((TextView) findViewById(R.id.validDays_layout)).setTextColor(this.getResources().getColor(R.color.alert_red));
							((TextView) findViewById(R.id.packageName)).setTextColor(this.getResources().getColor(R.color.alert_red));
							((TextView) findViewById(R.id.validTimes_layout)).setTextColor(this.getResources().getColor(R.color.alert_red));
						}
					}
					

				} catch (Exception e) {}
				
				break;
			}
		}
		BaiduMapApplication.currentUser = user;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 1 comes back from the coupon screen. An OK result with coupon_num 3 shows "3张可用",
		// and 0 clears the text. Any other result reloads the count unless a CouponTask is already
		// running.
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) { 
				int couponCount = data.getIntExtra("coupon_num", 0);
				if (couponCount > 0) { 		
					couponCountView.setText(couponCount+"张可用");	
				} else {
					couponCountView.setText(""); 
				}
			} else if(!this.couponTask.getStatus().equals(AsyncTask.Status.RUNNING)){
				couponTask  = new CouponTask(this);
				couponTask.execute();
			}
		} else if (requestCode == 2) {
			Boolean updateSuccess = data.getBooleanExtra("isUpdateSuccessed", false);
			String nickname = data.getStringExtra("nickname");
			if (updateSuccess && nickname!=null&&BaiduMapApplication.currentUser!=null) {
				nickChanged = true;
				BaiduMapApplication.currentUser.setNick_name(nickname);
				this.applyUser(BaiduMapApplication.currentUser);
			}
		} 

	}

	@Override
	public void onClick(View v) {
		Intent intent = null;

		switch (v.getId()) {
			case R.id.item1:
				intent = new Intent(this, PayHistoryActivity.class);
				startParentActivity(intent);
				break;
			case R.id.item2:
				intent = new Intent(this, PositionHistoryActivity.class);
				intent.putExtra("PositionHistoryActivity_PositionFalg", true);
				startParentActivity(intent);
				break;
			case R.id.item3:
				intent = new Intent(this, SuggestActivity.class);
				startParentActivity(intent);
				break;
			case R.id.item4:
				intent = new Intent(this, Browser.class);
				intent.putExtra("title", "帮助");
				intent.putExtra("url", "http://app.example/xunta/static/app/help.html");
				startParentActivity(intent);  
				break;
			case R.id.item5:
				intent = new Intent(this, AboutActivity.class);
				startParentActivity(intent);
				break;
			case R.id.item_coupon:
				intent = new Intent(this, CouponActivity.class);
				// Started for result code 1, which onActivityResult handles.
				this.startActivityForResult(intent, 1);
				break;
			default:
				break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.manu_main);
		initViews();
		ImageView head = (ImageView)findViewById(R.id.menu_userhead);
		Bitmap bitMap = BitmapFactory.decodeResource(this.getResources(), R.drawable.user_default);
		// The decoded default avatar is replaced by the one BitmapCache returns.
		bitMap = BitmapCache.getInstance().cacheBitmap(bitMap);
		head.setImageBitmap(bitMap);
		applyUser(null);
		
		couponTask = new CouponTask(this);
		couponTask.execute();
		
		currentTime = System.currentTimeMillis();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Skips while a sync is running. Otherwise it syncs only when more than 60000 ms passed
		// since the last sync: a resume 30 s later is skipped, one 61 s later runs. Math.abs also
		// lets a clock that moved backwards trigger it.
		if(!userTask.getStatus().equals(AsyncTask.Status.RUNNING)){
			
			currentTime = System.currentTimeMillis();
			if(Math.abs(lastSyncTime - currentTime) > 60000){
				lastSyncTime = currentTime;
				userTask = new UserHeadTask(this);
				userTask.execute();
			}
		}
		
	}
	
	 

}

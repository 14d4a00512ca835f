/*
 * Package purchase screen: onCreate builds an empty package list with its adapter, then starts a
 * PackageLoadTask and a PayOrderTask, each given this activity. showPayDialog decides from SMS-pay
 * values cached in the application preferences and the current IMSI whether to start an
 * SmsPayCheckTask and which PayTypeDialog mode to show; each dialog gets the shared
 * PayTypeSelectListener.
 */
package com.zalnoro.UI;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ListView;

import cn.cn21.where.android.R;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.CustomView.BaseSubActivity;
import com.zalnoro.CustomView.PayTypeDialog;
import com.zalnoro.CustomView.PayTypeListener;
import com.zalnoro.bean.PayPackage;
import com.zalnoro.api.PayOrderTask;
import com.zalnoro.api.SmsPayCheckTask;
import com.zalnoro.util.ChinaMobileChecker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class FillMoneyActivity2 extends BaseSubActivity{
	final String className = FillMoneyActivity2.class.getName();
	
	ListView packageList;
	List<PayPackage> packages;
	PackageAdapter packageAdapter;
	
	DisplayImageOptions displayOptions;
	
	// 获取分辨率
	DisplayMetrics metrics;
	
	PayTypeDialog payDialog;
	
	Drawable background = null;
	StateListDrawable selector = null;
	
	private PayTypeListener payListener = new PayTypeSelectListener(this);
	
	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.fillmoney_main_new);

		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_launcher).showImageForEmptyUri(R.drawable.ic_launcher).cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.NONE).build();
		initViews();
		
		metrics = BaiduMapApplication.getInstance().getDisplayMetrics();
		
		// Both tasks start after initViews, so the list and adapter already exist when they run.
		new PackageLoadTask(this).execute();
		new PayOrderTask(this).execute();
	}
	/**
	 * 初始化界面
	 */
	private void initViews(){
		packageList = (ListView) findViewById(R.id.fill_money_listview);
		
		// 初始化ListView
		packages = new ArrayList<PayPackage>();
		packageAdapter = new PackageAdapter(this, this, packages);
		packageList.setAdapter(packageAdapter);
	}
	
	/**
	 * 显示支付界面
	 */
	final void showPayDialog(String packageName, int packagePrice, String packageDesc) {
		SharedPreferences sp = BaiduMapApplication.getPreferences();
		String smsPayTag = sp.getString("is_support_sms_pay", "");
		String imsi = sp.getString("imsi_sms_pay", "");
		// With no stored check time the default -1 makes the elapsed time exceed both limits
		// below, so the check task starts.
		Long checkTime = sp.getLong("check_time_sms_pay", -1);
		String currentImsi = ChinaMobileChecker.getImsi(this);		
		// The test below groups as A || (B && C): over 24 hours (86,400,000 ms) since the last
		// check, or a known current IMSI that differs from the stored one or lacks a stored true
		// flag while packageDesc is non-empty.
		Long now = System.currentTimeMillis();
		// 需要时重新检查是否支持短信支付
		if(		(now - checkTime > 3600000* 24)
				|| (
						!TextUtils.isEmpty(currentImsi) 
						&& (
								!imsi.equals(currentImsi)
								|| !smsPayTag.equals("true")
							)
					)
				&& !TextUtils.isEmpty(packageDesc)
				){
			// Even then the check is skipped if it ran within the last hour for the same IMSI;
			// e.g. flag false, same IMSI, checked 30 minutes ago (1,800,000 ms): skipped, while at
			// 2 hours it runs.
			if(		
					!(now - checkTime > 3600000)
					&& imsi.equals(currentImsi)
			){
				
			}else{
				new SmsPayCheckTask(this).execute();
			}
		}
		
		// The mode comes from the preference values read above, so a check started by this call
		// does not change this dialog; mode 1 needs a known IMSI equal to the stored one, a stored
		// true flag and a description, else mode 0.
		int payTypeFlag = -1;
		// 若获得的check_imsi和当前imsi一致，支持短信支付，同时支持支付宝,则显示两种支付
		if(!TextUtils.isEmpty(currentImsi) 
				&& smsPayTag.equals("true")
				&& imsi.equals(currentImsi)
				&& !TextUtils.isEmpty(packageDesc)){
			payTypeFlag = 1;
		}
		// An earlier dialog is dismissed so only the newest stays on screen.
		if(payDialog != null)
			payDialog.dismiss();
		switch (payTypeFlag) {
		// 显示支付宝支付
		case 0:
			payDialog = new PayTypeDialog(
					this, R.style.Dialog_Fullscreen,
					0,packagePrice);
			break;
		// 显示短信和支付宝两种支付
		case 1:
			payDialog = new PayTypeDialog(
					this, R.style.Dialog_Fullscreen,
					1,packagePrice);
			break;
		default:
			payDialog = new PayTypeDialog(
					this, R.style.Dialog_Fullscreen,
					0,packagePrice);
			break;
		}
		payDialog.setListener(payListener);
		payDialog.show();
	}
	
	final boolean isAlipayConfigured() {
		if ("ALIPAY_PARTNER_ID" != null
				&& "ALIPAY_PARTNER_ID".length() > 0
				&& "seller@pay.example" != null
				&& "seller@pay.example".length() > 0) {
			return true;
		}
		return false;
	}
	
	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// Every activity started from this screen uses the slide-up animation pair.
		this.overridePendingTransition(R.anim.slide_up_in, R.anim.slide_up_out);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		metrics = BaiduMapApplication.getInstance().getDisplayMetrics();
		if (metrics == null || metrics.densityDpi <= 0) {
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			if (metrics != null && metrics.densityDpi > 0) {
				BaiduMapApplication.getInstance().setDisplayMetrics(metrics);
			}
		}
		super.onWindowFocusChanged(hasFocus);
	}
}

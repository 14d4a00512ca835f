/*
 * Shows one friend (a Care passed under "FriendOne") on a Baidu map, with a marker at the friend's
 * last recorded position and an info panel whose SMS, call, locate and status actions call back
 * into this activity. onCreate restores the friend from the launching intent or saved state and
 * builds the views. It then either shows the friend or, when the friend has no recorded address,
 * asks for the user's own location. A title-bar menu opens the friend settings screen (request
 * code 2) or the history screen. A settings result that reports a deletion closes this screen with
 * result 3. A "FrientLocationBroadcast" receiver is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.zalnoro.UI;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cn21.where.android.R;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.zalnoro.BaiduMapApplication;
import com.zalnoro.CustomView.LocateStatusPopup;
import com.zalnoro.CustomView.LocationActionListener;
import com.zalnoro.CustomView.LocationAlertDialog;
import com.zalnoro.CustomView.LocationInfoView;
import com.zalnoro.CustomView.PopupMenu;
import com.zalnoro.bean.Care;
import com.zalnoro.service.LocationService;
import com.zalnoro.util.DistanceUtil;
import com.zalnoro.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class FriendMapActivity extends BaiduMapActivity implements View.OnClickListener,
		LocationActionListener {
	/**
	 * Container handed to LocateStatusPopup in initViews.
	 */
	LinearLayout locateStatusLayout;
	LocateStatusPopup locateStatusView;

	/**
	 * Container wrapped by locationInfoView, which shows the friend's details and reports its
	 * button clicks back through LocationActionListener.
	 */
	RelativeLayout locationInfos;
	LocationInfoView locationInfoView;

	PopupMenu menuPopup;
	RelativeLayout titleLayout;
	/**
	 * The friend on screen, restored under the key "FriendOne"; it can be null when the extra is
	 * missing, which is why most actions check it first.
	 */
	Care friend;
	final String tag = FriendMapActivity.class.getName();

	public MyLocationListener handler = new MyLocationListener(FriendMapActivity.this);

	boolean locateOnStart = true;
	/**
	 * Cached marker icon, filled on first use by getLocateIcon.
	 */
	BitmapDescriptor locateIcon = null;

	/**
	 * onCreate calls this right after setContentView and before showCareOnMap, which depends on
	 * locationInfoView being created here.
	 */
	private void initViews() {
		initMap((MapView) this.findViewById(R.id.bdmapView));

		findViewById(R.id.set).setOnClickListener(this);
		findViewById(R.id.locmyself).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.map_zoom_in).setOnClickListener(this);
		findViewById(R.id.map_zoom_out).setOnClickListener(this);

		this.locationInfos = (RelativeLayout) findViewById(R.id.location_infos);
		this.locationInfoView = new LocationInfoView(this.locationInfos, this, 0);
		// Panel actions arrive at onSmsClick, onPhoneClick, onFriendIconClick and onStatusClick.
		this.locationInfoView.setActionListener(this);
		this.locationInfoView.setOnClickListener(this);
		this.locationInfos.setOnTouchListener(new FriendInfoTouchConsumeListener(this));
		titleLayout = (RelativeLayout) findViewById(R.id.title_layout);

		// The menu lists friend management first and history second, in the same order as
		// openFriendAction's options 0 and 1.
		menuPopup = new PopupMenu(FriendMapActivity.this, buildMenuItems(), new MapListItemClickListener(this));


		this.locateStatusLayout = (LinearLayout) findViewById(R.id.locate_status_layout);
		this.locateStatusView = new LocateStatusPopup(this, locateStatusLayout);
	}

	/**
	 * 根据某个好友的经纬信息显示在地图上，并显示好友位置信息
	 */
	boolean showCareOnMap(Care careOne) {
		// Returns true as soon as the friend has a history with a non-empty address, even when the
		// coordinate check below fails and no marker is drawn. onCreate treats false as "fall back
		// to my own location".
		if (careOne != null) {
			Logger.logInfo(tag, careOne.toString());

			((TextView) findViewById(R.id.title_name)).setText(careOne.getNickName());

			// The panel is bound before any history check, so a friend with no recorded position
			// still gets a filled panel and a title.
			this.locationInfoView.bindLocationInfo(getPopupInfo(careOne));

			if (null != careOne.getLocationHistory()) {

				// A null or empty address returns false before anything is cleared or drawn.
				if(null==careOne.getLocationHistory().getFullAddress() || careOne.getLocationHistory().getFullAddress().equals("")){
					return false;
				}//若没有地址，则似乎没有位置

				// Only strictly positive longitude and latitude are plotted. A value of 0 or any
				// negative coordinate skips the marker but still returns true.
				if (careOne.getLocationHistory().getLongitude() > 0 && careOne.getLocationHistory().getLatitude() > 0) {
					this.setupPopup(careOne);
					// Both the map and the activity's overlays are cleared, so only this friend's
					// marker remains.
					baiduMap.clear();
					clearOverlays();

					// LatLng takes latitude first. The converted point replaces it before the
					// marker is placed.
					LatLng latLng = new LatLng(careOne.getLocationHistory().getLatitude(),
							careOne.getLocationHistory().getLongitude());
					latLng = DistanceUtil.convertToBaidu(latLng);

					// 准备 Marker option 添加 marker 使用
					MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(getLocateIcon()).zIndex(1);
					// 添加好友位置信息到百度地图上，要放到当地位置点的位置，以及显示大头针Icon图标
					// 添加定位图层
					baiduMap.addOverlay(markerOptions);

					//显示好友信息
					showFriendOnMap(careOne);
				}
				return true;
			}
		}
		return false;
	}

	private void requestLocate(Care friend) {
		// A locate is only started while the location service is stopped. Otherwise the user is
		// asked to wait, so two locate runs never overlap from this screen.
		if (LocationService.isStopped()) {
			LocationAlertDialog.runOnActivity(this, new MapLocateRunnable(this, friend));
		} else {
			Toast.makeText(this, "正在定位，请等候本次定位结束进行下一步操作", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 开启好友的操作
	 *
	 * @param opt 0 设置好友，1 查看历史
	 */
	final void openFriendAction(int opt) {
		// With no friend nothing happens, and the menu is left open.
		if (this.friend != null) {
			switch (opt) {
				case 0:// 好友设置, 打开设置界面
					Intent settingsIntent = new Intent(this, FriendSetActivity.class);
					settingsIntent.putExtra("FriendOne", this.friend);
					// Request code 2 is the only one onActivityResult acts on, paired with result
					// code 2 from FriendSetActivity.finishWithResult.
					startActivityForResult(settingsIntent, 2);
					break;
				case 1://历史轨迹， 打开历史轨迹界面
					Intent historyIntent = new Intent(this, FriendMapHistoryActivity.class);
					historyIntent.putExtra("FriendOne", this.friend);
					//传递自己的经纬度信息
					if (myLocationData != null) {
						historyIntent.putExtra("MyLocal.latitude", myLocationData.latitude);
						historyIntent.putExtra("MyLocal.longitude", myLocationData.longitude);
					}
					// Started without a request code, so no result comes back from the history
					// screen.
					startActivity(historyIntent);
					break;

			}
			// The menu is dismissed after any option, including an unknown value.
			if (this.menuPopup != null && this.menuPopup.isShowing()) {
				menuPopup.dismiss();
			}
		}
	}

	/** 缩放地图 */
	private void zoomMap(int opt) {
		// opt 1 zooms in and opt 2 zooms out; any other value, or a null map, does nothing.
		switch (opt) {
			case 1:// 放大
				if (baiduMap != null) {
					// At the maximum level a toast is shown instead of an animation, for example
					// when the current zoom already equals getMaxZoomLevel().
					if (baiduMap.getMapStatus().zoom < baiduMap.getMaxZoomLevel()) {
						baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());
					} else {
						Toast.makeText(this, "已经放至最大！", Toast.LENGTH_SHORT).show();
					}
				}
				break;
			case 2:// 缩小
				if (baiduMap != null) {
					if (baiduMap.getMapStatus().zoom > baiduMap.getMinZoomLevel()) {
						baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
					} else {
						Toast.makeText(this, "已经缩至最小！", Toast.LENGTH_SHORT).show();
					}
				}
				break;
		}
	}

	private ArrayList<HashMap<String, Object>> buildMenuItems() {
		ArrayList<HashMap<String, Object>> menus = new ArrayList<>();
		Integer[] iconRes = new Integer[]{R.drawable.menu_friend_manage, R.drawable.menu_position_history};
		String[] texts = new String[]{"好友管理", "历史轨迹"};
		// Each entry is a map holding a drawable id under "img" and a label under "title". The
		// loop count of 2 matches both arrays.
		for (int i = 0; i < 2; i++) {
			HashMap<String, Object> menu = new HashMap<>();
			menu.put("img", iconRes[i]);
			menu.put("title", texts[i]);
			menus.add(menu);
		}
		if (null == menus) {
			menus = new ArrayList<>();
		}
		return menus;
	}

	private BitmapDescriptor getLocateIcon() {
		// The descriptor is built once and reused for every marker drawn later.
		if(null==locateIcon){
			this.locateIcon = BitmapDescriptorFactory.fromResource(R.drawable.locate_descriptor);
		}
		return this.locateIcon;
	}

	private void goBack() {
		// Every exit from this screen (back button, system back, deletion result and
		// onLocateCheckFinished) goes through closeActivity.
		closeActivity();
	}

	/** The login check's finish hook: after "马上充值" the main screen shows the recharge tab. */
	void onLocateCheckFinished() {
		// Only closes this screen through goBack.
		goBack();
	}

	/**
	 * 实现地图位置管理的回调接口
	 */
	@Override
	public void onSmsClick(int opt) {
		if (this.friend != null) {
			// opt is ignored. The friend's number goes into an smsto URI, and the body starts
			// empty.
			Uri smsToUri = Uri.parse("smsto:" + this.friend.getCareMdn());
			Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
			intent.putExtra("sms_body", "");
			startActivity(intent);
		}
	}

	@Override
	public void onPhoneClick(int opt) {
		if (this.friend != null) {
			Uri uri = Uri.parse("tel:" + this.friend.getCareMdn());
			// ACTION_CALL dials immediately rather than opening the dialer, which Android allows
			// only with the CALL_PHONE permission.
			Intent callIntent = new Intent(Intent.ACTION_CALL, uri);
			startActivity(callIntent);
		}
	}

	@Override
	public void onFriendIconClick(int opt) {
		// Uses the same service-stopped check as the rest of the screen through requestLocate.
		this.requestLocate(this.friend);
	}

	@Override
	public void onStatusClick(int opt) {
		// Re-shows the friend only when the history has a non-empty address. Unlike showCareOnMap,
		// it neither checks coordinates nor redraws the marker.
		if (null != this.friend.getLocationHistory() && null != this.friend.getLocationHistory().getFullAddress() &&
				this.friend.getLocationHistory().getFullAddress().length() > 0) {
			showFriendOnMap(this.friend);
			this.locationInfoView.bindLocationInfo(getPopupInfo(this.friend));
		} else {
			Toast.makeText(this, "该好友没有最新定位，请定位该好友", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 接收好友设置界面返回的结果
	 */

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		boolean deleted = data.getBooleanExtra("FriendDeleteFlag", false);
		Logger.logInfo(tag, "requestCode=" + requestCode + ",resultCode=" + resultCode + ",deleteFlag = "
				+ deleted);

		// Only results from the settings screen are handled. On a deletion, result 3 carries
		// CareListDataChangeKey=true (the key FriendsActivity.onActivityResult reads), and this
		// screen closes.
		if (requestCode == 2 && resultCode == 2) {
			if (deleted) {
				Intent intent = new Intent();
				intent.putExtra("CareListDataChangeKey", true);
				setResult(3, intent);
				goBack();
			}
		}
	}

	@Override
	public void onBackPressed() {
		goBack();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:// 返回
				goBack();
				break;
			case R.id.set:
				// Same guard as requestLocate: the menu opens only while no locate is running.
				if (LocationService.isStopped()) {
					this.menuPopup.show(this.titleLayout);
				} else {
					Toast.makeText(this, "正在定位，请等候本次定位结束进行下一步操作", Toast.LENGTH_LONG).show();
				}
				break;
			case R.id.map_zoom_out:
				this.zoomMap(2);
				break;
			case R.id.map_zoom_in:
				this.zoomMap(1);
				break;
			case R.id.locmyself:
				updateMyLocation(true);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.friendmap_main);

		// First launch reads the intent; re-creation reads the bundle written by
		// onSaveInstanceState under the same key.
		if (savedInstanceState == null) {
			this.friend = getIntent().getParcelableExtra("FriendOne");
		} else {//若onCreate是从压后台中恢复
			this.friend = savedInstanceState.getParcelable("FriendOne");
		}

		this.initViews();

		this.setKeepPopups(true);

		// The my-location layer is enabled before either branch below uses the map.
		baiduMap.setMyLocationEnabled(true);

		if(!this.showCareOnMap(this.friend)){//若不能使用该好友的最后所在地方法
			updateMyLocation(true);
		} else {
			// Once the friend is shown, the application-wide last own location is fed in as a
			// fresh result.
			this.onLocationReceived(BaiduMapApplication.location, true);
		}

		/*** 注册定位广播 ***/
		IntentFilter filter = new IntentFilter();
		filter.addAction("FrientLocationBroadcast");
		// Registered here and unregistered in onDestroy; the two calls must stay paired.
		registerAppReceiver(friendLocationReceiver, filter);

		baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
	}

	private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		// From API 33 a receiver must declare whether it is exported. RECEIVER_NOT_EXPORTED limits
		// delivery to broadcasts from this app. Older versions use the two-argument overload.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering a receiver that was never registered throws IllegalArgumentException, so
		// this relies on onCreate having registered it.
		unregisterReceiver(friendLocationReceiver);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("FriendOne", this.friend);
	}

	/**
	 * Built when the activity is constructed, so it already exists when onCreate registers it.
	 */
	private BroadcastReceiver friendLocationReceiver = new FriendLocationReceiver(this);
}

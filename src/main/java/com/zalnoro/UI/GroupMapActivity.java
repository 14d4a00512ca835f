/*
 * Shows one group's members on a Baidu map and lets the user locate, call or text them. onCreate
 * reads the group and the full group list from the launching intent or from saved state, builds
 * one last-known location per member, draws them as an overlay and centers on the member at
 * currentIndex. Tapping a member's status centers the map on that member, or starts a single
 * locate when the member has no position or the last locate failed. Group and single locates run
 * through LocationAlertDialog, and only while GroupLocationService reports stopped. The back
 * button, system back and the deletion path each return result code 2 with the full group list, in
 * which this group has been swapped in by updateAllGroups.
 */
package com.zalnoro.UI;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cn21.where.android.R;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.zalnoro.CustomView.LocateStatusPopup;
import com.zalnoro.CustomView.LocationActionListener;
import com.zalnoro.CustomView.LocationAlertDialog;
import com.zalnoro.CustomView.LocationInfoView;
import com.zalnoro.CustomView.MyViewPager;
import com.zalnoro.bean.CareforGroup;
import com.zalnoro.bean.Contact;
import com.zalnoro.bean.Group;
import com.zalnoro.bean.GroupCare;
import com.zalnoro.bean.LocationHistory;
import com.zalnoro.service.GroupLocationService;
import com.zalnoro.util.DistanceUtil;
import com.zalnoro.util.Logger;

import java.util.ArrayList;

public class GroupMapActivity extends BaiduMapActivity implements
		View.OnClickListener, LocationActionListener {

	final String tag = GroupMapActivity.class.getName();

	Group group;

	LocateStatusPopup locateStatusView;
	LinearLayout locateStatusLayout;
	RelativeLayout locationInfosLayout;

	boolean careAdded = true;

	BitmapDescriptor locateIcon;

	MyViewPager avatarPager;

	GroupMapPagerAdapter pagerAdapter;

	/**
	 * Sent back as the GroupDeleteFlag extra by finishWithResult.
	 */
	boolean groupDeleteFlag = false;

	/**
	 * Holds at most one overlay on the map, because showHistoryOverlay removes the previous one
	 * before adding a new one.
	 */
	OverlayManager historyOverlay = null;
	/**
	 * Member index that showHistoryOverlay focuses after redrawing; it starts at 0, the first
	 * member.
	 */
	int currentIndex = 0;

	private BroadcastReceiver groupLocationReceiver = new LocationBroadcastReceiver(
			this);

	/**
	 * Does nothing unless inited is true and the member has a last history. The member lookup runs
	 * before the bounds check, so index must already be valid for getGroupCares.
	 */
	void focusGroupCare(int index, boolean inited) {

		if (inited == true) {
			if (group.getGroupCares().get(index).getLasthistory() == null) {
				return;
			}
		} else {
			return;
		}

		if (popupView != null) {
			popupView.setVisibility(View.INVISIBLE);
		}
		// locationHistories is filled in onCreate with one entry per member, in the same order as
		// the members, so both sizes are checked to keep an index valid in both lists.
		if ((index >= locationHistories.size())
				|| (index >= group.getGroupCares().size())) {
			return;
		}

		// Stored coordinates pass through DistanceUtil.convertToBaidu before centering; only the
		// map center moves and the zoom is kept.
		MapStatusUpdate update = MapStatusUpdateFactory
				.newLatLng(DistanceUtil.convertToBaidu(new LatLng(
						locationHistories.get(index).getLatitude(),
						locationHistories.get(index).getLongitude())));// 此处用默认的缩放级别
		baiduMap.animateMapStatus(update);
		showFriendOnMap(group.getGroupCares().get(index));
	}

	boolean animating = false;

	/**
	 * Builds one LocationInfoView per member, each tagged with its index i, so callbacks such as
	 * onStatusClick(position) index straight back into getGroupCares(). If the group has no
	 * members list, the view list stays empty.
	 */
	void initAvatars(Group group) {
		avatarViews = new ArrayList<LocationInfoView>();
		if (group.getGroupCares() != null) {
			ArrayList<CareforGroup> groupCares = group.getGroupCares();
			for (int i = 0; i < group.getGroupCares().size(); i++) {
				LocationInfoView single = new LocationInfoView(
						GroupMapActivity.this, i);

				single.setActionListener(GroupMapActivity.this);

				single.bindLocationInfo(getPopupInfo(groupCares.get(i)));
				avatarViews.add(single);

			}
		}

	}

	void showHistoryOverlay(ArrayList<LocationHistory> locationHistories) {
		if (popupView != null) {
			popupView.setVisibility(View.INVISIBLE);
		}
		if (historyOverlay != null) {
			historyOverlay.removeFromMap();
		}
		Logger.logInfo(tag, "CreateHistoryPositionLayout size "
				+ locationHistories.size());
		// A new overlay is built only for a non-empty list. With an empty list, historyOverlay
		// keeps its previous instance, which the next step adds back to the map.
		if (locationHistories != null && locationHistories.size() > 0) {

			historyOverlay = new GroupOverlayManager(this, baiduMap,
					locationHistories);
		}
		if (historyOverlay != null) {
			historyOverlay.addToMap();
		}
		// Clears the animating flag before the current member is focused.
		this.setAnimating(false);
		if (currentIndex < group.getGroupCares().size()) {
			focusGroupCare(currentIndex, true);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		boolean deleteFlag = data.getBooleanExtra("GroupDeleteFlag", false);
		Logger.logInfo(tag, "requestCode=" + requestCode + ",resultCode="
				+ resultCode + ",deleteFlag = " + deleteFlag);
		// Request 2 is GroupSetActivity, started from onClick. A result of 3 with GroupDeleteFlag
		// set closes this screen too, passing deletion back to the caller.
		if ((requestCode == 2) && (resultCode == 3)) {
			/** 群组被删除回到主界面时的处理 **/
			if (deleteFlag) {
				// The result and close run on a new Handler after a 50 ms delay instead of inside
				// this callback.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent();
						intent.putExtra("GroupDeleteFlag", true);
						intent.putExtra("AllGroup", updateAllGroups());
						GroupMapActivity.this.setResult(2, intent);
						closePage();
					}
				}, 50);

			}
		} else if ((requestCode == 1) && (resultCode == 2)) {// 从选择通讯录返回
			ArrayList<Contact> list = data
					.getParcelableArrayListExtra("ContactGroup");
			if (list != null) {
				Logger.logInfo(tag, "list.size() = " + list.size());
			} else {
				// A missing ContactGroup list ends the handling without starting any task.
				return;
			}
			ArrayList<GroupCare> groupCares = new ArrayList<GroupCare>();
			for (Contact c : list) {
				GroupCare care = new GroupCare();
				care.setGroupCareMdn(c.getPhone());
				care.setName(c.getName());
				care.setNickname(c.getName());
				groupCares.add(care);
			}

			new GroupCareAddTask(GroupMapActivity.this, groupCares).execute();
		}
	}

	/**
	 * Every exit through this method uses result code 2 and sends the member list as it stands
	 * now, via updateAllGroups.
	 */
	private void finishWithResult(boolean deleteFlag) {
		Intent intent = new Intent();
		intent.putExtra("GroupDeleteFlag", deleteFlag);
		intent.putExtra("AllGroup", updateAllGroups());
		GroupMapActivity.this.setResult(2, intent);
		closePage();
	}

	/** The login check's finish hook: after "马上充值" the main screen shows the recharge tab. */
	void onLocationDone() {
		finishWithResult(groupDeleteFlag);
	}

	void onGroupDeleteFlagChanged(boolean groupDeleteFlag) {
	}

	@Override
	public void onBackPressed() {
		finishWithResult(groupDeleteFlag);
	}

	private void initViews() {

		// initMap must run first, because the marker listener set at the end of this method uses
		// baiduMap.
		initMap((MapView) findViewById(R.id.bdmapView));

		findViewById(R.id.group_loc).setOnClickListener(this);// 群组定位
		findViewById(R.id.title_layout).setOnClickListener(this);
		if (group != null) {
			((TextView) findViewById(R.id.title_name)).setText(group.getName());
		}
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.set).setOnClickListener(this);
		findViewById(R.id.map_zoom_in).setOnClickListener(this);// 地图放大
		findViewById(R.id.map_zoom_out).setOnClickListener(this);// 地图缩小

		locateStatusLayout = (LinearLayout) findViewById(R.id.locate_status_layout);

		locateStatusView = new LocateStatusPopup(GroupMapActivity.this,
				locateStatusLayout);

		locationInfosLayout = (RelativeLayout) findViewById(R.id.location_infos_layout);

		locationInfosLayout.setOnTouchListener(new GroupInfoTouchConsumeListener(this));

		// The avatar pager is set up one second later by ViewPagerInitRunnable, not during
		// onCreate.
		new Handler().postDelayed(new ViewPagerInitRunnable(this), 1000);

		baiduMap.setOnMarkerClickListener(new MarkerClickForwarder(this));
	}

	/**
	 * Flag 1 zooms in, flag 2 zooms out, and any other value does nothing. At a limit a toast
	 * replaces the animation; for example, when the current zoom equals getMaxZoomLevel(), zooming
	 * in only shows the toast.
	 */
	private void zoomMap(int flag) {
		switch (flag) {
		// 放大
		case 1:
			if (baiduMap != null){
				float zoomLevel = baiduMap.getMapStatus().zoom;
				if(zoomLevel < baiduMap.getMaxZoomLevel()){
					MapStatusUpdate update = MapStatusUpdateFactory.zoomIn();
					baiduMap.animateMapStatus(update);
				}else{
					Toast.makeText(GroupMapActivity.this, "已经放至最大！",
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		// 缩小
		case 2:
			if (baiduMap != null){
				float zoomLevel = baiduMap.getMapStatus().zoom;
				if(zoomLevel  > baiduMap.getMinZoomLevel()){
					MapStatusUpdate update = MapStatusUpdateFactory.zoomOut();
					baiduMap.animateMapStatus(update);
				}else{
					Toast.makeText(GroupMapActivity.this, "已经缩至最小！",
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
	}

	/**
	 * 其它人定位
	 * 
	 * @param position
	 */
	private void locateGroupCare(final int position) {
		// Only one locate may run at a time. The single locate for this member runs through
		// LocationAlertDialog, otherwise a long toast asks the user to wait.
		if (GroupLocationService.isStopped()) {
			final CareforGroup careGroup = group.getGroupCares()
					.get(position);

			LocationAlertDialog.runOnActivity(GroupMapActivity.this,
					new SingleLocateRunnable(this, position, careGroup));
		} else {

			Toast.makeText(GroupMapActivity.this, "正在定位，请等候本次定位结束进行下一步操作",
					Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Created from the drawable on first use and reused afterwards.
	 */
	final BitmapDescriptor getLocateIcon() {
		if (locateIcon == null)
			locateIcon = BitmapDescriptorFactory
					.fromResource(R.drawable.locate_descriptor);
		return locateIcon;
	}

	private ArrayList<Group> allGroups;

	/**
	 * 获取并更新初始化时传来的所有groups
	 */
	private ArrayList<Group> updateAllGroups() {
		for (int i = 0; i < allGroups.size(); i++) {
			Group tmpGroup = allGroups.get(i);
			if (group != null && tmpGroup.getId() == group.getId()) {
				allGroups.set(i, group);
				Logger.logWarn("groupp", tmpGroup.toString());
				Logger.logWarn("group", group.toString());
			}
		}
		return allGroups;
	}

	@Override
	public void onStatusClick(final int position) {

		Logger.logWarn("onLocationInfoLayoutClick",
				position + "onLocationInfoLayoutClick");
		if ((group == null) || (group.getGroupCares() == null)) {
			return;
		}
		// A member whose last locate failed without success is located again instead of being
		// centered.
		if ((group.getGroupCares().get(position).isLocaledError() == true)
				&& (group.getGroupCares().get(position).isIsLocalSucceed() == false)) {
			locateGroupCare(position);

			return;
		}

		CareforGroup careGroup = group.getGroupCares().get(position);
		Logger.logWarn("onLocationInfoLayoutClick",
				careGroup.toString() + "onLocationInfoLayoutClick");
		// A member never located has nothing to center on, so a locate starts instead.
		if (careGroup.getLasthistory() == null) {
			// 用户之前从未定过位置
			locateGroupCare(position);

			return;
		}
		if (popupView != null) {
			popupView.setVisibility(View.INVISIBLE);
		}

		if ((position >= locationHistories.size())
				|| (position >= group.getGroupCares().size())) {
			return;
		}

		MapStatusUpdate update = MapStatusUpdateFactory
				.newLatLng(DistanceUtil.convertToBaidu(new LatLng(
						locationHistories.get(position).getLatitude(),
						locationHistories.get(position).getLongitude())));// 此处用默认的缩放级别
		baiduMap.animateMapStatus(update);
		showFriendOnMap(group.getGroupCares().get(position));

		// Once a pager exists, LocationInfoRunnable runs one second after centering.
		if (avatarPager != null) {
			this.setAnimating(false);
			new Handler().postDelayed(new LocationInfoRunnable(this), 1000);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finishWithResult(groupDeleteFlag);
			break;
		case R.id.set:
			// Settings open only while no locate is running; their result comes back to
			// onActivityResult under request 2.
			if (GroupLocationService.isStopped()) {
				Intent intent = new Intent(GroupMapActivity.this,
						GroupSetActivity.class);
				intent.putExtra("GroupOne", group);
				startActivityForResult(intent, 2);
			} else {
				Toast.makeText(GroupMapActivity.this, "正在定位，请等候本次定位结束进行下一步操作",
						Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.map_zoom_out:
			zoomMap(2);
			break;
		case R.id.map_zoom_in:
			zoomMap(1);
			break;
		case R.id.group_loc:
			locateGroup();
			break;
		}
	}

	/**
	 * One entry per member, in member order; an entry is null for a member never located.
	 */
	ArrayList<LocationHistory> locationHistories;

	private void locateGroup() {
		if (GroupLocationService.isStopped()) {
			LocationAlertDialog.runOnActivity(GroupMapActivity.this,
					new StartLocationRunnable(GroupMapActivity.this));
		} else {
			Toast.makeText(GroupMapActivity.this, "正在定位，请等候本次定位结束进行下一步操作",
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onFriendIconClick(int position) {

		Logger.logWarn("onAvatarClick", position + "");
		locateGroupCare(position);
	}

	public void setAnimating(boolean animating) {
		this.animating = animating;
	}

	@Override
	public void onSmsClick(int position) {
		if ((group == null) || (group.getGroupCares() == null)) {
			return;
		}
		CareforGroup care = group.getGroupCares().get(position);
		if (care != null) {
			Uri uri = Uri.parse("smsto:" + care.getCareMdn());
			Intent it = new Intent(Intent.ACTION_SENDTO, uri);
			it.putExtra("sms_body", "");
			startActivity(it);
		}
	}

	@Override
	public void onPhoneClick(int position) {
		if ((group == null) || (group.getGroupCares() == null)) {
			return;
		}
		CareforGroup care = group.getGroupCares().get(position);
		if (care != null) {
			Uri uri = Uri.parse("tel:" + care.getCareMdn());
			// ACTION_CALL dials at once instead of opening the dialer, which Android allows only
			// with the CALL_PHONE permission.
			Intent it = new Intent(Intent.ACTION_CALL, uri);
			startActivity(it);
		}
	}

	ArrayList<LocationInfoView> avatarViews;

	android.support.v4.view.ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.groupmap_main);

		// The saved state is used only when it exists, under the same keys as the intent extras.
		if (savedInstanceState == null) {
			allGroups = getIntent()
					.<Group>getParcelableArrayListExtra("AllGroup");
			group = getIntent().getParcelableExtra("Group");
		} else {
			allGroups = savedInstanceState
					.<Group>getParcelableArrayList("AllGroup");
			group = savedInstanceState.getParcelable("Group");
		}

		// Views and the map must exist before the overlay is drawn.
		initViews();

		if (group != null) {
			Logger.logInfo(tag, group.toString());
			locationHistories = new ArrayList<LocationHistory>();
			for (CareforGroup careGroup : group.getGroupCares()) {
				locationHistories.add(careGroup.getLasthistory());
			}
			showHistoryOverlay(locationHistories);
		}

		updateMyLocation(true);

		IntentFilter filter = new IntentFilter();
		// Updates arrive as "GroupLocationBroadcast"; the receiver stays registered until
		// onDestroy.
		filter.addAction("GroupLocationBroadcast");
		registerReceiver(groupLocationReceiver, filter);

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		unregisterReceiver(groupLocationReceiver);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keys match those read in onCreate, so a recreated activity restores the same group and
		// list.
		outState.putParcelableArrayList("AllGroup", allGroups);
		outState.putParcelable("Group", group);
	}

}

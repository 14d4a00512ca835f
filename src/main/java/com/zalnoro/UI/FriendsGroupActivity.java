/*
 * Shows friends and groups as one list sorted by update time, and reacts to row taps, the add
 * menu, results from child screens and broadcasts. onCreate wires the views and popup menu,
 * registers each receiver for the action at the same index and then starts loading. onDestroy
 * unregisters every receiver. Loading starts one fetch task for friends and one for groups.
 * mergeFriendsAndGroups turns the two lists into one row list. Row taps and the add button first
 * check the location services, so no new locate or menu starts while a matching one runs.
 */
package com.zalnoro.UI;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.cn21.where.android.R;

import com.zalnoro.CustomView.ActivityResultListener;
import com.zalnoro.CustomView.BaseSubActivity;
import com.zalnoro.CustomView.FullScreenDialog;
import com.zalnoro.CustomView.LocationAlertDialog;
import com.zalnoro.CustomView.NoticePopupWindow;
import com.zalnoro.CustomView.PopupMenu;
import com.zalnoro.bean.Care;
import com.zalnoro.bean.CareGroupBean;
import com.zalnoro.bean.Group;
import com.zalnoro.message.store.MessageStore;
import com.zalnoro.service.GroupLocationService;
import com.zalnoro.service.LocationService;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Friends tab: friends (type 1000) and groups (type 1001) in one list. Screens are started through
 * the parent, and their results come back via onTabActivityResult.
 */
public class FriendsGroupActivity extends BaseSubActivity implements
		View.OnClickListener, ActivityResultListener {

	String tag = FriendsGroupActivity.class.getName();
	ListView friendListView;
	FriendListAdapter friendAdapter;
	ArrayList<Care> careList = new ArrayList<Care>();
	ArrayList<Group> groupList = new ArrayList<Group>();
	ArrayList<CareGroupBean> itemList = new ArrayList<CareGroupBean>();
	boolean groupsLoaded, caresLoaded, locating;
	View msgCountLayout;
	TextView msgCountText;
	NoticePopupWindow noticePopup;
	FullScreenDialog confirmDialog;
	PopupMenu menuPopup;

	/**
	 * Paired with receivers by index: receivers[i] listens for actions[i], so both arrays must
	 * keep the same length and order.
	 */
	private final String[] actions = { "FrientLocationBroadcast", "GroupLocationBroadcast",
			"MyselfLocationBroadcast", "MessageReceiveBroadcast" };
	private final BroadcastReceiver[] receivers = { new LocationResultReceiver(this),
			new GroupLocationReceiver(this), new MyLocationReceiver(this), new FriendsGroupMessageReceiver(this) };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friends_main);
		findViewById(R.id.add_friend).setOnClickListener(this);
		msgCountLayout = findViewById(R.id.msg_count_layout);
		msgCountText = (TextView) findViewById(R.id.msg_count_text);
		msgCountLayout.setOnClickListener(new OpenXuntaHelperClickListener(this));
		msgCountLayout.setOnLongClickListener(new BadgeLongClickListener(this));
		menuPopup = new PopupMenu(this, FriendsActivity.buildMenuItems(), new GroupItemSelectListener(this));
		friendListView = (ListView) findViewById(R.id.friendlistview);
		friendAdapter = new FriendListAdapter(this, this);
		friendListView.setAdapter(friendAdapter);
		friendListView.setOnItemClickListener(new GroupItemClickListener(this));
		for (int i = 0; i < receivers.length; i++) {
			// From TIRAMISU on, the platform requires a dynamically registered receiver to declare
			// whether it is exported. Not-exported receivers get no broadcasts sent by other apps.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				registerReceiver(receivers[i], new IntentFilter(actions[i]), Context.RECEIVER_NOT_EXPORTED);
			} else {
				registerReceiver(receivers[i], new IntentFilter(actions[i]));
			}
		}
		loadFriendsAndGroups();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The badge is recounted from the store on each resume, as well as on each message
		// broadcast.
		updateMsgCount();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered, so this relies on onCreate having registered all of them.
		for (BroadcastReceiver receiver : receivers) {
			unregisterReceiver(receiver);
		}
	}

	/**
	 * Both flags are reset first, so the list is merged once both fetches have ended.
	 */
	private void loadFriendsAndGroups() {
		groupsLoaded = false;
		caresLoaded = false;
		new CareFetchTask(this).execute();
		new GroupFetchTask(this).execute();
	}

	/**
	 * One row per friend and per group, newest update first.
	 */
	ArrayList<CareGroupBean> mergeFriendsAndGroups(ArrayList<Care> cares, ArrayList<Group> groups) {
		// Type 1000 marks a friend row and 1001 a group row, and onItemClicked branches on these
		// codes. Friends are added before groups. Collections.sort is stable, so if the comparator
		// ranks a friend and a group equal, the friend stays first.
		ArrayList<CareGroupBean> items = new ArrayList<CareGroupBean>();
		for (Care care : cares) {
			CareGroupBean item = new CareGroupBean();
			item.setType(1000);
			item.setFriend(care);
			item.setUpdateTime(care.getUpdateTime());
			items.add(item);
		}
		for (Group group : groups) {
			CareGroupBean item = new CareGroupBean();
			item.setType(1001);
			item.setGroup(group);
			item.setUpdateTime(group.getUpdateTime());
			items.add(item);
		}
		Collections.sort(items, new UpdateTimeComparator(this));
		return items;
	}

	void showLoadingLayout() {
		findViewById(R.id.loadinglayout).setVisibility(View.VISIBLE);
		findViewById(R.id.null_data).setVisibility(View.GONE);
	}

	/**
	 * Hides both the spinner and the empty-data view, so an empty result shows neither.
	 */
	void finishLoading() {
		findViewById(R.id.loadinglayout).setVisibility(View.GONE);
		findViewById(R.id.null_data).setVisibility(View.GONE);
	}

	/**
	 * Silent reload of the friends after a locate.
	 */
	void refreshCares() {
		new CareRefreshTask(this).execute();
	}

	/**
	 * A row tap locates the friend or the whole group, once no locate of that kind is running.
	 */
	void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
		// position indexes itemList directly, so itemList must match the adapter's rows. A
		// position out of range throws IndexOutOfBoundsException.
		CareGroupBean item = itemList.get(position);
		// Each row type checks only its own service. For example, a group tap while only
		// LocationService is running still goes ahead.
		if (item.getType() == 1000 && LocationService.isStopped()) {
			LocationAlertDialog.runOnActivity(this, new GroupLocateRunnable(this, item.getFriend()));
		} else if (item.getType() == 1001 && GroupLocationService.isStopped()) {
			LocationAlertDialog.runOnActivity(this, new GroupLocateAllRunnable(this, item.getGroup()));
		} else {
			Toast.makeText(this, "正在定位，请等候本次定位结束进行下一步操作", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Item 0 adds a friend (request 3), item 1 creates a group (request 1).
	 */
	void handleAddMenuItem(int index) {
		// Any index other than 0 takes the group branch. getParent() requires this activity to be
		// embedded in a parent activity.
		Intent intent = new Intent(this, index == 0 ? AddFriendActivity.class : AddGroupActivity.class);
		getParent().startActivityForResult(intent, index == 0 ? 3 : 1);
		menuPopup.dismiss();
	}

	void openFriendMap(Care care) {
		Intent intent = new Intent(this, FriendMapActivity.class);
		intent.putExtra("FriendOne", care);
		// Uses request code 1, the same as group creation. onTabActivityResult ignores request
		// codes, so the two are handled alike.
		getParent().startActivityForResult(intent, 1);
	}

	void openGroupMap(Group group) {
		Intent intent = new Intent(this, GroupMapActivity.class);
		intent.putExtra("Group", group);
		// The whole groupList goes along with the chosen group as "AllGroup".
		intent.putExtra("AllGroup", groupList);
		getParent().startActivityForResult(intent, 2);
	}

	/**
	 * Reloads the list when a child screen reports a changed friend or group.
	 */
	@Override
	public void onTabActivityResult(int requestCode, int resultCode, Intent data) {
		// Request and result codes are ignored. With no data, or with neither flag true, the list
		// stays as it is.
		if (data != null && (data.getBooleanExtra("CareListDataChangeKey", false)
				|| data.getBooleanExtra("GroupDeleteFlag", false))) {
			loadFriendsAndGroups();
		}
	}

	/**
	 * Shows the unread message count on the badge, capped at "99+".
	 */
	final void updateMsgCount() {
		// Counts stored messages with read status 0.
		int newCount = new MessageStore(this).countByReadStatus(0);
		msgCountLayout.setVisibility(newCount > 0 ? View.VISIBLE : View.GONE);
		// 98 shows "98", and 99 or more shows "99+". At 0 the badge is hidden, but its text is
		// still set to "0".
		msgCountText.setText(newCount >= 99 ? "99+" : "" + newCount);
	}

	@Override
	public void onClick(View v) {
		// The add menu opens only while LocationService is stopped. A running group locate alone
		// does not block it.
		if (LocationService.isStopped()) {
			menuPopup.show(findViewById(R.id.title_layout));
		} else {
			Toast.makeText(this, "正在定位，请等候本次定位结束进行下一步操作", Toast.LENGTH_LONG).show();
		}
	}
}

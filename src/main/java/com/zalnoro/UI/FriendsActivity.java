/*
 * Friend-list tab hosted inside a parent activity. onCreate shows the loading panel, starts
 * GetCareTask and registers three receivers (friend location, own location, incoming message), and
 * onDestroy unregisters all three. The title button opens an add menu whose choices start
 * add-friend (request 3) or add-group (request 1) through getParent(). Results reach
 * onActivityResult through onTabActivityResult. A true CareListDataChangeKey sets careListChanged,
 * and onResume consumes that flag by reloading with another GetCareTask. showFriends and
 * refreshFriends hide the loading and empty panels and refresh the unread-message badge from
 * MessageStore.
 */
package com.zalnoro.UI;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cn21.where.android.R;

import com.zalnoro.CustomView.ActivityResultListener;
import com.zalnoro.CustomView.BaseSubActivity;
import com.zalnoro.CustomView.FullScreenDialog;
import com.zalnoro.CustomView.LocationAlertDialog;
import com.zalnoro.CustomView.PopupMenu;
import com.zalnoro.bean.Care;
import com.zalnoro.message.store.MessageStore;
import com.zalnoro.service.LocationService;
import com.zalnoro.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Friend list tab. Its add screens are started through the parent activity, and results come back
 * via onTabActivityResult.
 */
public class FriendsActivity extends BaseSubActivity implements
		View.OnClickListener, ActivityResultListener {

	ListView friendListView;
	private View msgCountLayout;
	private TextView msgCountText;
    RelativeLayout titleLayout;
	PopupMenu menuPopup;
    FullScreenDialog tipView;

	String tag = FriendsActivity.class.getName();
	/**
	 * Set from activity results and cleared in onResume before reloading, so each reported change
	 * triggers exactly one reload.
	 */
	boolean careListChanged = false;

	/**
	 * opt 0 adds a friend and opt 1 adds a group; any other value only dismisses the menu. Both
	 * screens start from getParent(), so their results go to the hosting activity.
	 */
	void openAddAction(int opt) {
		switch (opt) {
		case 0:// 添加好友
			Intent addFriendIntent = new Intent(this, AddFriendActivity.class);
			// For request 3, onActivityResult acts only when the result code is also 3.
			getParent().startActivityForResult(addFriendIntent, 3);
			break;
		case 1:// 创建并添加群组
			Intent addGroupIntent = new Intent(this, AddGroupActivity.class);
			// For request 1, onActivityResult accepts any result code as long as data is present.
			getParent().startActivityForResult(addGroupIntent, 1);
			break;
		}
		if (menuPopup != null && menuPopup.isShowing()) {
			menuPopup.dismiss();
		}
	}
	
    void requestLocate(Care friend) {
		// No locate starts while the location service is running; the user is asked to wait
		// instead.
		if(LocationService.isStopped()) {
			LocationAlertDialog.runOnActivity(this, new FriendLocateRunnable(this, friend));
		} else {
			Toast.makeText(this, "正在定位，请等候本次定位结束进行下一步操作", Toast.LENGTH_LONG).show();
		}
    }


	/**
	 * 重新加载该用户下的所有好友信息
	 */
	final void reloadFriends() {
		// Uses RefreshCareTask, unlike onCreate and onResume, which load through GetCareTask.
		new RefreshCareTask(this).execute();
	}

	/**
	 * Called only by FriendListDeleteClickListener, which no list attaches; a friend is deleted on
	 * FriendSetActivity.
	 */
	void deleteCare(int position) {
	}

	private void bindItemClick() {
		friendListView.setOnItemClickListener(new FriendListItemClickListener(this));
	}

	private void initViews() {
		findViewById(R.id.add_friend).setOnClickListener(this);
		friendListView = (ListView) findViewById(R.id.friendlistview);
		// Divider height is in pixels, giving a one-pixel line between rows.
		friendListView.setDividerHeight(1);

		TextView tv = (TextView) findViewById(R.id.tv);
		tv.setVisibility(View.GONE);

        this.titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        menuPopup = new PopupMenu(this, this.buildMenuItems(), new AddMenuItemListener(this));
    }

    /**
     * Static because it reads only resources and literals. The loop count of 2 matches both
     * arrays.
     */
    static ArrayList<HashMap<String, Object>> buildMenuItems() {
        ArrayList<HashMap<String, Object>> menus = new ArrayList<>();
        Integer[] iconRes = new Integer[]{R.drawable.menu_add_friends, R.drawable.menu_add_group};
        String[] texts = new String[]{"添加好友","添加群组"};
        for(int i=0; i<2;i++){
            HashMap<String, Object> menu = new HashMap<>();
            menu.put("img", iconRes[i]);
            menu.put("title", texts[i]);
            menus.add(menu);
        }
        if(null==menus){
            menus = new ArrayList<>();
        }
        return menus;
    }

	/**
	 * 更新好友界面的未读消息数目
	 */
	final void updateMsgCount() {
		// The badge views are looked up lazily when still null; showFriends and refreshFriends
		// also assign them before calling here.
		if (msgCountLayout == null || msgCountText == null) {
			msgCountLayout = findViewById(R.id.msg_count_layout);
			msgCountText = (TextView) findViewById(R.id.msg_count_text);
		}
		// 更新 new 消息的数量
		int newCount = (new MessageStore(this)).countByReadStatus(0);
		if (newCount > 0) {
			msgCountLayout.setVisibility(View.VISIBLE);
			String countText;
			// The cap starts at 99 itself: 98 shows "98", while 99 or more shows "99+".
			if (newCount >= 99) {
				countText = "99+";
			} else {
				countText = "" + newCount;
			}
			msgCountText.setText(countText);
		} else {
			msgCountLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Sorts the given list in place with LocationTimeComparator and returns the same object; null
	 * is returned unchanged.
	 */
	public ArrayList<Care> sortCares(ArrayList<Care> careList) {
		ArrayList<Care> cares;
		if (careList == null) {
			cares = null;
		} else {
			Collections.sort(careList, new LocationTimeComparator(this));
			cares = careList;
		}
		return cares;
	}

	void showFriends() {
		findViewById(R.id.null_data).setVisibility(View.GONE);
		findViewById(R.id.loadinglayout).setVisibility(View.GONE);
		msgCountLayout = findViewById(R.id.msg_count_layout);
		msgCountText = (TextView) findViewById(R.id.msg_count_text);
		updateMsgCount();
		this.onWindowFocusChanged(false);
	}

	/**
	 * 由父 Activity 转发过来的 onActivityResult 调用
	 */
	@Override
	public void onTabActivityResult(int requestCode, int resultCode, Intent data) {
		// Shares one handling path for results forwarded by the parent and results delivered
		// directly.
		this.onActivityResult(requestCode, resultCode, data);
	}

	void refreshFriends() {
		findViewById(R.id.loadinglayout).setVisibility(View.GONE);
		findViewById(R.id.null_data).setVisibility(View.GONE);
		msgCountLayout = findViewById(R.id.msg_count_layout);
		msgCountText = (TextView) findViewById(R.id.msg_count_text);
		updateMsgCount();
		this.onWindowFocusChanged(false);
	}

	/**
	 * Leaves the list itself visible underneath; only the loading and empty panels change.
	 */
	void showLoadingLayout() {
		findViewById(R.id.loadinglayout).setVisibility(View.VISIBLE);
		findViewById(R.id.null_data).setVisibility(View.GONE);
	}

	/**
	 * onActivityResult Activity 内部返回操作
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.logInfo(tag, "requestCode=" + requestCode + ",resultCode="
				+ resultCode);
		// Request 1 counts with any result code, request 3 only with result code 3, and a null
		// data intent is ignored in both cases.
		if ((requestCode == 1) || (requestCode == 3 && resultCode == 3)) {
			if (data != null) {
				careListChanged = data.getBooleanExtra(
						"CareListDataChangeKey", false);
				Logger.logInfo(
						tag,
						"data.getBooleanExtra(Constants.CareListDataChangeKey, false)="
								+ data.getBooleanExtra(
										"CareListDataChangeKey", false));
				if (careListChanged) {
					// 重新加载我的界面好友列表
					this.onResume();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_friend:// 添加好友
            // The add menu opens only while no locate is running, the same guard used by
            // requestLocate.
            if(LocationService.isStopped()) {
                this.menuPopup.show(this.titleLayout);
            } else {
                Toast.makeText(this, "正在定位，请等候本次定位结束进行下一步操作", Toast.LENGTH_LONG).show();
            }
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.friends_main);
		Logger.logInfo(tag, "FriendsActivity.onCreate");
		initViews();
		// The loading panel is shown before GetCareTask starts, so something is visible while the
		// first load runs.
		findViewById(R.id.loadinglayout).setVisibility(View.VISIBLE);
		bindItemClick();
		new GetCareTask(this).execute();

		/*** 注册定位广播 ***/
		IntentFilter filter = new IntentFilter();
		filter.addAction("FrientLocationBroadcast");
		// Each receiver registered here is unregistered in onDestroy; adding one means adding both
		// calls.
		registerAppReceiver(friendLocationReceiver, filter);

		/*** 注册定位广播 ***/
		IntentFilter myselfFilter = new IntentFilter();
		myselfFilter.addAction("MyselfLocationBroadcast");
		registerAppReceiver(myselfLocationReceiver, myselfFilter);

		/*** 注册消息推送到达的广播 ***/
		IntentFilter messageFilter = new IntentFilter();
		messageFilter.addAction("MessageReceiveBroadcast");
		registerAppReceiver(messageReceiver, messageFilter);

	}

	private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		// From API 33 receivers must be registered with an export flag; RECEIVER_NOT_EXPORTED
		// limits delivery to this app's broadcasts.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(friendLocationReceiver);
		unregisterReceiver(myselfLocationReceiver);
		unregisterReceiver(messageReceiver);
	}

	/***
	 * 好友列表有变化时重新获取好友列表
	 */

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is reset before the task starts, so a later resume does not reload again unless
		// a new result sets it.
		if (careListChanged) {
			careListChanged = false;
			new GetCareTask(this).execute();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		Logger.logInfo(tag, "FriendsActivity.onStart ");
		this.onWindowFocusChanged(true);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	}


	/**
	 * Receiver fields are built at construction, so all three exist before onCreate registers
	 * them.
	 */
	private BroadcastReceiver myselfLocationReceiver = new FriendsMyselfLocationReceiver(FriendsActivity.this);

	private BroadcastReceiver messageReceiver = new MessageReceiver(this);

	private BroadcastReceiver friendLocationReceiver = new FriendListLocationReceiver(this);
}

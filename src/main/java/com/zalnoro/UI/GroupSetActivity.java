/*
 * Lets the user view and edit one group: its name and its grid of members. The group comes from
 * the GroupOne extra or from saved state, and refreshGroupList redraws the grid from its member
 * list. onWindowFocusChanged measures the list area once, and dispatchTouchEvent uses those bounds
 * to leave delete mode on touches outside the list. Contacts from the picker go into addedCares;
 * saveGroup hands addedCares and removedCares to GroupSetSaveTask. finishWithResult returns the
 * group and a delete flag under result code 3.
 */
package com.zalnoro.UI;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cn21.where.android.R;

import com.zalnoro.CustomView.ConfirmDialog;
import com.zalnoro.bean.CareforGroup;
import com.zalnoro.bean.Contact;
import com.zalnoro.bean.Group;
import com.zalnoro.bean.GroupCare;
import com.zalnoro.util.Logger;

import java.util.ArrayList;

public class GroupSetActivity extends UmengActivity implements
		View.OnClickListener {
	final String TAG = GroupSetActivity.class.getName();

	Group group;// 组

	ConfirmDialog dialog;
	LinearLayout groupListLayout;
	RelativeLayout groupNameLayout;

	TextView groupNameView;// 组名，显示

	/**
	 * Height of the list area as first laid out, read once in onWindowFocusChanged; each row is
	 * half of it, so the expanded grid shows two rows.
	 */
	int itemHeight = 0;

	/**
	 * Screen coordinates from the list's global visible rect; listBottom stays 0 until measured,
	 * which is what onWindowFocusChanged checks.
	 */
	int listTop = 0;
	int listBottom = 0;

	/**
	 * Set from the list size on each refresh that has a list; saveGroup requires at least 2.
	 */
	int friendCount = 0;// 好友总数

	/**
	 * While true, member cells show the minus badge and take taps instead of long presses.
	 */
	boolean deleteMode = false;// 删除模式标致

	/**
	 * This resource id is reused as the view id of the add cell.
	 */
	int addButtonId = R.id.scan_contact;// 添加按钮的id

	/**
	 * Name at open time; saveGroup compares it with the trimmed shown name to detect a rename.
	 */
	String originalName;// 组名，用于保存前判断是否修改了

	Button saveButton;// 保存按钮

	boolean saving = false;// 保存标志

	/**
	 * Pending member changes, passed to GroupSetSaveTask when saving.
	 */
	ArrayList<GroupCare> removedCares = new ArrayList<GroupCare>();
	ArrayList<GroupCare> addedCares = new ArrayList<GroupCare>();

	/**
	 * 显示删除好友对话框
	 * 
	 * */
	void showDeleteFriendDialog(int friendPosition) {
		// The friend's position is given to the confirm listener.
		dialog = new ConfirmDialog(GroupSetActivity.this,
				R.style.Theme_ShareDialog, "确认删除该好友?", null, "是", "否",
				new GroupSetRemoveMemberClickListener(GroupSetActivity.this,
						friendPosition), new GroupSetCancelClickListener(
						GroupSetActivity.this));
		dialog.show();
	}

	/**
	 * 好友列表刷新
	 * 
	 * */
	void refreshGroupList(ArrayList<CareforGroup> friendList) {
		// A null list leaves the grid untouched, so friendCount keeps its last value.
		if (friendList != null) {
			Logger.logInfo(TAG, "list.size() = " + friendList.size());
			int rowCount = 0;// 好友图片个数行数
			int friendNumRemainder = 0;
			LinearLayout row = null;
			LinearLayout.LayoutParams params;
			CareforGroup friend;
			friendCount = friendList.size();
			groupListLayout.removeAllViews();// 把原先的移除掉
			int startIndex = 0;
			friendNumRemainder = friendCount;
			// Shared by every cell: equal weight splits each row into five columns of half the
			// measured height, with a 16px top margin.
			params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, itemHeight / 2);
			params.weight = 1.0f;
			params.topMargin = 16;

			// 行数为好友个数加上添加好友按钮
			rowCount = friendCount + 1;
			for (int j = 0; j < rowCount; j++) {
				row = new LinearLayout(this);
				row.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, itemHeight / 2));
				for (int i = 0; i < 5; i++) {
					View v = null;
					if ((friendNumRemainder) > 0) {
						// startIndex walks the list in order and advances only for friend cells;
						// the label uses the nickname when it is non-null, else the name.
						friend = friendList.get(startIndex);
						v = LayoutInflater.from(this).inflate(
								R.layout.friend_item, null);
						// 设置头像名称
						((TextView) v.findViewById(R.id.friend_name))
								.setText(friend.getNickname() == null ? friend
										.getName() : friend.getNickname());
						// 显示减号按钮
						if (deleteMode) {
							View subImage = v.findViewById(R.id.sub_image);
							subImage.setVisibility(View.VISIBLE);
						}
						v.findViewById(R.id.friend_image).setBackgroundResource(
								R.drawable.avatar_friend_default);
						if (deleteMode) {
							// The tag holds the friend's index in the list for the tap listener;
							// outside delete mode only a long-press listener is attached.
							v.setTag(Integer.valueOf(startIndex));
							v.setOnClickListener(new GroupSetItemClickListener(
									this));
						} else {
							v.setOnLongClickListener(new GroupSetItemLongClickListener(
									this));
						}
						startIndex++;
					} else if (friendCount != 10 && friendNumRemainder == 0) {
						// Reached once, right after the last friend; with exactly 10 friends no
						// add cell is drawn and a placeholder fills its spot.
						v = LayoutInflater.from(this).inflate(
								R.layout.friend_item, null);
						v.findViewById(R.id.friend_image).setBackgroundResource(
								R.drawable.group_friend_add);
						((TextView) v.findViewById(R.id.friend_name))
								.setText("添加");
						((TextView) v.findViewById(R.id.friend_name))
								.setTextColor(Color.LTGRAY);
						// 影藏减号按钮
						View subImage = v.findViewById(R.id.sub_image);
						subImage.setVisibility(View.GONE);
						v.setId(addButtonId);
						v.setOnClickListener(new GroupSetAddContactClickListener(
								this));
					} else {
						// Empty placeholder so every row still has five equal cells.
						v = new LinearLayout(this);
					}
					// Goes negative after the add cell, so all later cells fall to the placeholder
					// branch.
					friendNumRemainder--;// 记录剩下几个好友没放入父容器里面
					v.setLayoutParams(params);
					row.addView(v);
				}
				groupListLayout.addView(row);
			}
			// Expanded when friends plus the add cell exceed one row of five: 4 friends make 5
			// cells and half height, 5 friends make 6 and the full itemHeight. dispatchTouchEvent
			// reads this height to tell the two states apart.
			ViewGroup.LayoutParams layoutParams = groupListLayout.getLayoutParams();
			layoutParams.height = (friendList.size() + 1) > 5 ? itemHeight
					: itemHeight / 2;
		}
	}

	/**
	 * 结束回传结果
	 * 
	 * */
	void finishWithResult(boolean deleteFlag) {
		// The group goes back as it now stands, including members added from the picker; the
		// keyboard is hidden first if a focused view still has a window token.
		Intent data = new Intent();
		data.putExtra("GroupDeleteFlag", deleteFlag);
		data.putExtra("GroupOne", group);
		setResult(3, data);
		if (GroupSetActivity.this.getCurrentFocus() != null
				&& GroupSetActivity.this.getCurrentFocus()
						.getApplicationWindowToken() != null) {
			InputMethodManager imm = (InputMethodManager) GroupSetActivity.this
					.getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus()
					.getApplicationWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		closeActivity();
	}

	private void initViews() {
		findViewById(R.id.back).setOnClickListener(this);
		groupListLayout = (LinearLayout) findViewById(R.id.Group_list_layout);
		findViewById(R.id.delete_but).setOnClickListener(this);
		saveButton = (Button) findViewById(R.id.save_but);
		saveButton.setOnClickListener(new GroupSetSaveClickListener(this));
		groupNameView = (TextView) findViewById(R.id.group_name);
		if (group != null) {
			groupNameView.setText(group.getName());
			originalName = group.getName();
		}
		groupNameLayout = (RelativeLayout) findViewById(R.id.group_name_layout);
		groupNameLayout.setOnClickListener(new GroupSetEditNameClickListener(
				this));
	}

	/**
	 * 编辑群别名
	 * */
	final void openGroupNameEditor() {
		// Starts the editor with the shown name; the new name comes back under the same key with
		// request code 1000.
		Intent intent = new Intent(GroupSetActivity.this,
				GroupNameSetActivity.class);
		intent.putExtra("add_group_group_name",
				groupNameView.getText().toString());
		startActivityForResult(intent, 1000);
	}

	/**
	 * 获取当前好友个数
	 * */
	final int getFriendCount() {
		return friendCount;
	}

	/**
	 * 显示删除群组对话框
	 * 
	 * */
	private void showDeleteGroupDialog() {

		dialog = new ConfirmDialog(GroupSetActivity.this,
				R.style.Theme_ShareDialog, "确认删除该群组?", null, "是", "否",
				new GroupSetDeleteClickListener(GroupSetActivity.this),
				new GroupSetDismissClickListener(GroupSetActivity.this));
		dialog.show();
	}

	protected void saveGroup() {
		// No pending additions or removals and an unchanged trimmed name count as no change.
		if (!(removedCares.size() > 0 || addedCares.size() > 0 || !originalName
				.equals(groupNameView.getText().toString().trim()))) {
			Toast.makeText(GroupSetActivity.this, "没有修改", Toast.LENGTH_SHORT)
					.show();
		} else {
			// Checked only when something changed: a group with fewer than 2 members is not saved.
			if (getFriendCount() < 2) {
				Toast.makeText(GroupSetActivity.this, "至少添加2个好友",
						Toast.LENGTH_SHORT).show();
			} else {
				new GroupSetSaveTask(GroupSetActivity.this, removedCares,
						addedCares, new GroupSetFinishRunnable(
								GroupSetActivity.this))
						.execute(new Void[0]);
			}
		}
	}

	/**
	 * 触摸好友区域之外时退出删除模式，原为删除模式时消费该事件
	 * 
	 * */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		Logger.logInfo(TAG, "dispatchTouchEvent.event.getY() = "
				+ event.getY());
		// Kept so a touch that ends delete mode is consumed instead of reaching the view under it.
		boolean wasDeleteMode = deleteMode;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			int y = (int) event.getY();
			// Expanded means taller than one row; then the whole measured rect counts as the list.
			if (groupListLayout.getLayoutParams().height > itemHeight / 2)// 如果是展开状态
			{
				// A touch-down outside also redraws the grid when delete mode was already off, and
				// then still passes on.
				if (y < listTop || y > listBottom) {
					deleteMode = false;
					refreshGroupList(group != null ? group.getGroupCares()
							: null);
					if (wasDeleteMode) {
						return true;
					}
				} else {
					return super.dispatchTouchEvent(event);
				}
			} else {
				// Collapsed, only the first half-height row below listTop counts as inside.
				if (y < listTop || y > listTop + itemHeight / 2) {
					deleteMode = false;
					refreshGroupList(group != null ? group.getGroupCares()
							: null);
					if (wasDeleteMode) {
						return true;
					}
				} else {
					return super.dispatchTouchEvent(event);
				}
			}

		}

		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		boolean deleteFlag = data.getBooleanExtra("GroupDeleteFlag", false);
		Logger.logInfo(TAG, "requestCode=" + requestCode + ",resultCode="
				+ resultCode + ",deleteFlag = " + deleteFlag);
		// Request code 1 with result 2 delivers picked contacts under ContactGroup.
		if (requestCode == 1 && resultCode == 2) {
			ArrayList<Contact> list = data
					.getParcelableArrayListExtra("ContactGroup");
			if (list != null) {
				Logger.logInfo(TAG, "list.size() = " + list.size());
				boolean alreadyMember = false;
				String same = "";
				// Each contact is matched against current members by phone number; a match is
				// collected for the warning and skipped, any other is queued in addedCares and
				// shown at once as a new CareforGroup.
				for (Contact contact : list) {
					alreadyMember = false;
					for (CareforGroup member : group.getGroupCares()) {
						if (member.getCareMdn().equals(contact.getPhone())) {
							alreadyMember = true;
							same = same + member.getCareMdn() + ",";
							break;
						}
					}
					if (!alreadyMember) {
						GroupCare groupCare = new GroupCare();
						groupCare.setGroupCareMdn(contact.getPhone());
						groupCare.setName(contact.getName());
						groupCare.setNickname(contact.getName());
						addedCares.add(groupCare);
						group.getGroupCares().add(new CareforGroup(groupCare));
					}
				}
				// substring drops the trailing comma: duplicates 111 and 222 build "111,222," and
				// the toast shows "111,222".
				if (same.length() > 0) {
					Toast.makeText(
							GroupSetActivity.this,
							same.substring(0, same.length() - 1)
									+ "等号码重复添加", Toast.LENGTH_LONG).show();
				}
				refreshGroupList(group == null ? null : group.getGroupCares());
			}
		} else if (requestCode == 1000 && resultCode == RESULT_OK) {
			// A blank name from the editor keeps the current one.
			String name = data.getStringExtra("add_group_group_name");
			if (!TextUtils.isEmpty(name.trim())) {
				groupNameView.setText(name);
			}
		}
	}

	@Override
	public void onBackPressed() {
		finishWithResult(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finishWithResult(false);
			break;
		// While in delete mode this button only leaves the mode; otherwise it asks to delete the
		// group.
		case R.id.delete_but:
			if (deleteMode) {
				deleteMode = false;
				refreshGroupList(group == null ? null : group.getGroupCares());
			} else {
				showDeleteGroupDialog();
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_set_main);
		// Saved state wins over the intent, since onSaveInstanceState stores the current group
		// including members already added.
		if (savedInstanceState == null) {
			group = getIntent().getParcelableExtra("GroupOne");
		} else {
			group = savedInstanceState.getParcelable("GroupOne");
		}
		if (group != null) {
			Logger.logInfo(TAG, group.toString());
		}
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back in delete mode only leaves the mode; otherwise default handling leads to
		// onBackPressed, which returns a non-delete result.
		if (deleteMode && keyCode == KeyEvent.KEYCODE_BACK) {
			deleteMode = false;
			refreshGroupList(group == null ? null : group.getGroupCares());
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("GroupOne", group);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs until listBottom is non-zero: the first layout gives the list height used as
		// itemHeight, the grid is drawn with it, and the bounds are read after.
		if (listBottom == 0) {
			itemHeight = groupListLayout.getHeight();
			refreshGroupList(group == null ? null : group.getGroupCares());
			Rect outRect = new Rect();
			groupListLayout.getGlobalVisibleRect(outRect);
			listTop = outRect.top;
			listBottom = outRect.bottom;
			Logger.logInfo(TAG, "GroupPagerTop = " + listTop
					+ " ,GroupPagerBottom = " + listBottom);
		}
	}

}

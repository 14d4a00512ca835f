/*
 * Draws activity.itemList, a merged list of friend rows (type 1000) and group rows (type 1001),
 * both inflated from one layout and cached in a FriendViewHolder. The adapter keeps no list of its
 * own: it reads and rewrites the activity's careList and itemList directly. selectedMdn and
 * selectedGroupId mark the friend or group being located, and getView swaps that row's locate
 * button for a spinner and waiting text. Locate-button clicks go back to the activity through
 * FriendClickListener and GroupClickListener.
 */
package com.zalnoro.UI;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cn21.where.android.R;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.bean.Care;
import com.zalnoro.bean.CareGroupBean;
import com.zalnoro.bean.CareforGroup;
import com.zalnoro.bean.Group;
import com.zalnoro.bean.LocationHistory;
import com.zalnoro.util.DistanceUtil;
import com.zalnoro.util.Logger;
import com.zalnoro.util.TimeAgoUtil;

import java.util.ArrayList;
import java.util.Collections;

class FriendListAdapter extends BaseAdapter {	

	final FriendsGroupActivity activity;
    Context context;
    /**
     * Empty means no friend is being located; getView compares each friend's mdn against it.
     */
    private String selectedMdn = "";
    /**
     * -1 means no group is selected; set by selectGroup and compared with each group's id in
     * getView.
     */
    private int selectedGroupId = -1;
    
    public FriendListAdapter(FriendsGroupActivity activity, Context context){
    	this.activity = activity;
    	this.context = context;
    }

	/**
	 * Returns the newest member location that has a non-empty address, or null when the list is
	 * null or no member has one.
	 */
	private LocationHistory findLatestLocation(ArrayList<CareforGroup> cares) {
		ArrayList<LocationHistory> locations = new ArrayList<LocationHistory>();
		if (cares == null){
			return null;
		}
		//把各个好友的位置信息加入集合
		for (CareforGroup carein : cares){
			LocationHistory lh = carein.getLasthistory();
			if (lh == null || lh.getFullAddress () == null || lh.getFullAddress().equals("")){
				//去除空地址，无效地址
				continue;
			}
			locations.add(lh);
		}
		if (locations.size() == 0){
			return null;
		}
		// A single valid location is returned without sorting.
		if (locations.size() == 1){
			return locations.get(0);
		}
		//时间排序
		Collections.sort(locations, new HistoryTimeComparator(this));
		// HistoryTimeComparator orders newest first, so index 0 is the latest location after the
		// sort.
		return locations.get(0);
	}
    

	/**
	 * A null argument only clears the locating mark. Otherwise the friend matching located by mdn
	 * and nickname moves to the top as located, and the rest keep their order. For example,
	 * [A, B, C] with located matching B becomes [located, A, C].
	 */
	public void updateCare(Care located) {

		if (located == null) {
			this.selectedMdn = "";
			notifyDataSetChanged();
		} else {
			String mdn = located.getCareMdn();
			// Slot 0 is reserved with a placeholder so the located friend can be put at the top
			// while the others are appended in their old order.
			ArrayList<Care> cares = new ArrayList<Care>();
			cares.add(new Care());
			for (Care care : activity.careList) {
				// A match needs the same mdn and equal non-null nicknames on both sides; a friend
				// with the same mdn but a different or null nickname stays in its place. If
				// several friends match, each one overwrites slot 0, so they collapse into one
				// row.
				if (care.getCareMdn().equals(mdn) && care.getNickName() != null
						&& located.getNickName() != null
						&& care.getNickName().equals(located.getNickName())) {
					if (care.getCareMdn().equals(mdn)
							&& care.getNickName() != null
							&& located.getNickName() != null
							&& care.getNickName().equals(located.getNickName())) {
						cares.set(0, located);
						this.selectedMdn = mdn;
					}
				} else {
					cares.add(care);
				}
			}
			// Drops slot 0 when its mdn is null or empty, so a placeholder that was never replaced
			// does not become a row.
			if (TextUtils.isEmpty(cares.get(0).getCareMdn())) {
				Logger.logWarn(activity.tag, "caremdn:" + cares.get(0).getCareMdn());
				cares.remove(0);
			}
			// careList is replaced and itemList rebuilt, so group rows are merged in again
			// alongside the reordered friends.
			activity.careList = cares;
			activity.itemList = activity.mergeFriendsAndGroups(activity.careList, activity.groupList);
			notifyDataSetChanged();
		}
	}

	/**
	 * Only one group can show the waiting state at a time, because each call overwrites
	 * selectedGroupId; null clears it.
	 */
	public void selectGroup(Group group) {
		if (group == null) {
			this.selectedGroupId = -1;
			notifyDataSetChanged();
		} else {
			this.selectedGroupId = group.getId();
			notifyDataSetChanged();
		}

	}

	/**
	 * Swaps updated into every friend row with the same mdn and nickname. Neither careList nor
	 * the view is updated here, so the caller must notify.
	 */
	public void replaceFriend(Care updated) {

		for (int i = 0; i < activity.itemList.size(); i++) {

			// Only friend rows are checked; group rows are skipped.
			if (activity.itemList.get(i).getType() == 1000) {
				Care friend = activity.itemList.get(i).getFriend();
				if (friend != null && friend.getCareMdn().equals(updated.getCareMdn())
						&& friend.getNickName() != null
						&& updated.getNickName() != null
						&& friend.getNickName().equals(updated.getNickName())) {
					Logger.logInfo(activity.tag, "找到替换的item");
					CareGroupBean cgb = activity.itemList.get(i);
					cgb.setFriend(updated);
					activity.itemList.set(i, cgb);
				}
			}
		}

	}

	/**
	 * Changes only the on-screen row instead of redrawing the list. It targets the last friend row
	 * whose mdn matches; nicknames are ignored here.
	 */
	public void updatePermissionIcon(Care care) {

		int updateIndex = -1;

		if (care != null) {
			for (int i = 0; i < activity.itemList.size(); i++) {
				if (activity.itemList.get(i).getType() == 1000) {
					if (activity.itemList.get(i).getFriend() != null
							&& activity.itemList.get(i).getFriend()
									.getCareMdn().equals(care.getCareMdn())) {
						updateIndex = i;
					}
				}
			}

			if (updateIndex != -1 && updateIndex < activity.itemList.size()) {
				// The adapter position is turned into a child index by subtracting the first
				// visible position. For example, item 7 with item 5 at the top gives child 2. A
				// row that is off screen gives null and is skipped.
				View child = activity.friendListView.getChildAt(updateIndex - activity.friendListView.getFirstVisiblePosition());
				if (child != null && child.getTag() != null) {

					FriendViewHolder holder = (FriendViewHolder) child
							.getTag();
					// Permission values other than 0 and 1 leave the icon as it was.
					switch (care.getPermission()) {
					case 0:
						holder.permissionIcon.setVisibility(View.GONE);
						break;
					case 1:
						holder.permissionIcon.setVisibility(View.VISIBLE);
						break;
					}
				}
			}
		}
	}


	@Override
	public int getCount() {
		return activity.itemList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns the item's raw type code, 1000 for a friend or 1001 for a group, which getView
	 * switches on.
	 */
	@Override
	public int getItemViewType(int position) {

		return activity.itemList.get(position).getType();

	}

	/**
	 * Friend and group rows share one layout and may reuse each other's views. So each branch sets
	 * the name, avatar, permission icon, position and status texts, and the button and spinner
	 * visibility.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;
		FriendViewHolder holder = null;
		int itemViewType = getItemViewType(position);

		// Inflates and looks up the child views only when there is no recycled view; otherwise the
		// holder is taken from the view's tag.
		if (v == null) {

			LayoutInflater inflater = LayoutInflater.from(context);
			v = inflater.inflate(R.layout.friend_list_item, null);

			holder = new FriendViewHolder(activity);

			holder.itemLayout = (RelativeLayout) v
					.findViewById(R.id.friend_item_layout);
			holder.avatar = (ImageView) v.findViewById(R.id.image);
			holder.nameText = (TextView) v.findViewById(R.id.name);
			holder.positionText = (TextView) v.findViewById(R.id.position);
			holder.statusText = (TextView) v.findViewById(R.id.status);
			holder.locateButton = v.findViewById(R.id.friend_item_loc_btn);
			holder.loadingView = v.findViewById(R.id.loading);
			holder.permissionIcon = v.findViewById(R.id.permission);
			holder.statusNewText = (TextView) v.findViewById(R.id.status_new);

			v.setTag(holder);

		} else {
			holder = (FriendViewHolder) v
					.getTag();
		}

		// Types other than 1000 and 1001 return the view as it came in.
		switch (itemViewType) {
		case 1000: {
			Care friend = activity.itemList.get(position)
					.getFriend();

			if (friend != null) {

				holder.nameText.setText(friend.getNickName());
				
				// Icon types 0, 1 and 2 all use the same default avatar.
				switch (friend.getIconType()) {
				case 0:
					holder.avatar
							.setBackgroundResource(R.drawable.avatar_friend_default);
					break;
				case 1:
					holder.avatar
							.setBackgroundResource(R.drawable.avatar_friend_default);
					break;
				case 2:
					holder.avatar
							.setBackgroundResource(R.drawable.avatar_friend_default);
					break;
				default:
					break;
				}

				// 授权状态
				switch (friend.getPermission()) {
				case 0:
					holder.permissionIcon.setVisibility(View.GONE);
					break;
				case 1:
					holder.permissionIcon.setVisibility(View.VISIBLE);
					break;
				}
				// A non-empty address shows the address with distance and time ago in gray;
				// otherwise an orange prompt to start locating is shown.
				if (friend.getLocationHistory() != null
						&& friend.getLocationHistory().getFullAddress() != null
						&& !friend.getLocationHistory().getFullAddress()
								.equals("")) {
					// 显示位置信息
					StringBuffer txt = new StringBuffer();
					holder.positionText.setText(friend.getLocationHistory().getFullAddress());
					// The distance part is added only when the app has the user's own location;
					// two tabs separate it from the time-ago text.
					if (BaiduMapApplication.location != null) {
						txt.append("我们相距"
								+ DistanceUtil
										.formatDistance(
												BaiduMapApplication.location
														.getLongitude(),
												BaiduMapApplication.location
														.getLatitude(),
												friend.getLocationHistory()
														.getLongitude(),
												friend.getLocationHistory()
														.getLatitude()) + "\t\t");
					}
				
					txt.append(TimeAgoUtil.getTimeAgo(friend
							.getLocationHistory().getLocationTime()));
					holder.statusText.setVisibility(View.VISIBLE);
					holder.statusText.setText(txt.toString());
					holder.statusText.setTextColor(context.getResources()
							.getColor(R.color.text_gray));
				} else {
					holder.positionText.setText("马上定位获取好友位置");
					holder.statusText.setVisibility(View.VISIBLE);
					holder.statusText.setText("还没发起好友定位");
					holder.statusText.setTextColor(context.getResources()
							.getColor(R.color.orange_new));
				}

				// The friend being located shows a spinner, the orange waiting text that replaces
				// the status set above, and a countdown. The countdown is getCuntdown() divided by
				// 1000 in whole numbers, e.g. 45999 gives 45.
				if (friend.getCareMdn().equals(selectedMdn)) {
					holder.locateButton.setVisibility(View.GONE);
					holder.loadingView.setVisibility(View.VISIBLE);
					holder.statusNewText.setVisibility(View.VISIBLE);
					holder.statusNewText.setText(friend.getCuntdown() / 1000 + "s后结束");
					holder.statusText.setVisibility(View.VISIBLE);
					holder.statusText.setText("等待好友授权回复");
					holder.statusText.setTextColor(context.getResources().getColor(
					R.color.orange_new));

				} else {
					holder.locateButton.setVisibility(View.VISIBLE);
					holder.loadingView.setVisibility(View.GONE);
					holder.statusNewText.setVisibility(View.GONE);
				}

				// The listener is set again on every bind because a recycled button would
				// otherwise keep another row's friend.
				holder.locateButton.setTag(holder);
				holder.locateButton
						.setOnClickListener(new FriendClickListener(this, friend));
			}
			break;

		}
		case 1001: {
			final Group group = activity.itemList.get(position)
					.getGroup();

			if (group != null) {
				// Every group type, known or not, uses the same group avatar.
				switch (group.getType()) {
				case 0:
					holder.avatar
							.setBackgroundResource(R.drawable.group_default);
					break;
				case 1:
					holder.avatar
							.setBackgroundResource(R.drawable.group_default);
					break;
				case 2:
					holder.avatar
							.setBackgroundResource(R.drawable.group_default);
					break;
				default:
					holder.avatar
							.setBackgroundResource(R.drawable.group_default);
					break;
				}

				holder.nameText.setText(group.getName());
				// Groups have no permission icon, so it is hidden in case the view came from a
				// friend row.
				holder.permissionIcon.setVisibility(View.GONE);
				// 寻找这个组最新的位置信息

				LocationHistory lh = findLatestLocation(group.getGroupCares());
				// With a member location, the status shows how long ago it was found; the position
				// line stays the locate prompt either way.
				if (lh != null) {

					StringBuffer txt = new StringBuffer();

					txt.append(TimeAgoUtil.getTimeAgo(lh.getLocationTime()));
					txt.append("定位成功");
					holder.statusText.setText(txt.toString());
					holder.statusText.setVisibility(View.VISIBLE);
					holder.statusText.setTextColor(context.getResources()
							.getColor(R.color.text_gray));
					holder.positionText.setText("马上定位获取好友位置");
				} else {
					holder.positionText.setText("马上定位获取好友位置");
					holder.statusText.setVisibility(View.VISIBLE);
					holder.statusText.setText("还没发起好友定位");
					holder.statusText.setTextColor(context.getResources()
							.getColor(R.color.orange_new));
				}
				// The selected group shows the spinner and orange waiting text. statusNewText is
				// INVISIBLE here so it keeps its space, unlike GONE on other rows.
				if (group.getId() == selectedGroupId) {
					holder.locateButton.setVisibility(View.GONE);
					holder.loadingView.setVisibility(View.VISIBLE);
					holder.statusNewText.setVisibility(View.INVISIBLE);
					holder.statusText.setVisibility(View.VISIBLE);
					holder.statusText.setText("等待好友们授权回复");
					holder.statusText.setTextColor(context.getResources()
							.getColor(R.color.orange_new));
				} else {
					holder.locateButton.setVisibility(View.VISIBLE);
					holder.loadingView.setVisibility(View.GONE);
					holder.statusNewText.setVisibility(View.GONE);
				}
				// Rebound on each call so a recycled button opens the map for this row's group.
				holder.locateButton.setTag(holder);
				holder.locateButton.setOnClickListener(new GroupClickListener(this, group));
			}
			break;
		}
		}

		return v;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}

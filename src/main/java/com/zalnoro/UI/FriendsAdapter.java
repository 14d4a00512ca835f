/*
 * Backs the friend list with Care records that the activity sorts on construction, and draws each
 * row through a view holder stored in the row's tag. One care can be marked as being located:
 * setLocatingCare moves it to the top and keeps its MDN, and getView then shows a loading view and
 * countdown for that row in place of the locate button. replaceCare and setLocatingCare match
 * cares by MDN plus nickname, while updatePermission matches by MDN alone and patches a visible
 * row's icon without rebuilding the list. Every notifyDataSetChanged also runs the permission
 * consent check.
 */
package com.zalnoro.UI;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cn21.where.android.R;

import com.zalnoro.BaiduMapApplication;
import com.zalnoro.CustomView.CarePermanentConsentDialog;
import com.zalnoro.bean.Care;
import com.zalnoro.util.DistanceUtil;
import com.zalnoro.util.Logger;
import com.zalnoro.util.TimeAgoUtil;

import java.util.ArrayList;

public class FriendsAdapter extends BaseAdapter {
	/**
	 * The list being shown; setLocatingCare replaces it as a whole, and ItemLocateClickListener
	 * reads from it by position at click time.
	 */
	ArrayList<Care> cares;
	Context context;
    final FriendsActivity activity;
	
    /**
     * MDN of the care being located; the empty string means none, and getView compares every row's
     * MDN against it.
     */
    private String locatingMdn = "";
    
	public FriendsAdapter(FriendsActivity activity, ArrayList<Care> careList, Context context)
	{
		this.activity = activity;
		// The activity sorts the list before it is kept, so row order follows the activity, not
		// the server response.
		this.cares = activity.sortCares(careList);
		this.context = context;
		notifyDataSetChanged();
	}

	/**
	 * Runs only when the consent note is due, and opens the dialog for a care whose permission is
	 * 1.
	 */
	private void checkPermissions() {
		if(CarePermanentConsentDialog.shouldShowNote(activity)){
			for(Care care : cares){
				if(care.getPermission() == 1){
					CarePermanentConsentDialog.showDialog(activity);
				}
			}
		}
	}
	
	@Override
	public int getCount()
	{
		// A null list gives zero rows instead of an exception.
		if (this.cares == null)
			return 0;
		return this.cares.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}
	
	public ArrayList<Care> getCares(){
		return this.cares;
	}
	
	public void updatePermission(Care care){
		// Stays -1 when care is null or nothing matches; since the loop never breaks, the last
		// care with the same MDN wins.
		int changePostion = -1;
		if(care != null)
		{
			for(int i = 0;i < cares.size();i++)
			{
				if(cares.get(i).getCareMdn().equals(care.getCareMdn()))
				{
					changePostion = i;
				}
			}
		}
		if(changePostion != -1 && changePostion < cares.size())
		{
			// Children are the visible rows only, counted from the first visible position.
			View view = activity.friendListView.getChildAt(changePostion - activity.friendListView.getFirstVisiblePosition());
			// getChildAt indexes visible rows only, so position 12 with first visible 10 is child
			// 2, and a row scrolled out of view gives null and is left alone.
			if( view != null )	
			{
				if(view.getTag() != null)
				{
					CareViewHolder viewHolder = (CareViewHolder) view.getTag();
					// Only permission values 0 and 1 change the icon; any other value leaves it as
					// it is.
					switch(care.getPermission())
					{
					case 0:
						viewHolder.permissionIcon.setVisibility(View.GONE);
						break;
					case 1:
						viewHolder.permissionIcon.setVisibility(View.VISIBLE);
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Replaces every care matching on MDN and a non-null, equal nickname; a null nickname on
	 * either side never matches. It does not notify the view, so rows redraw only on a later
	 * refresh.
	 */
	public void replaceCare(Care care)
	{
		for(int i = 0;i < cares.size();i++)
		{
			Care other = cares.get(i);
			if(other.getCareMdn().equals(care.getCareMdn()) && other.getNickName() != null && care.getNickName() != null 
					&& other.getNickName().equals(care.getNickName()))
			{
				Logger.logInfo(activity.tag, "找到替换的item");
				cares.set(i, care);
			}
		}
	}
	
	/**
	 * A null care clears the locating mark and keeps the current order.
	 */
	public void setLocatingCare(Care care)
	{
		if(care == null)
		{
			locatingMdn = "";
			notifyDataSetChanged();
		}
		else
		{
			String careMdn = care.getCareMdn();
			// Slot 0 holds a blank Care as a placeholder for the matched care, and every other
			// care keeps its relative order behind it.
			ArrayList<Care> reordered = new ArrayList<Care>();
			reordered.add(new Care());
			for(Care other : cares)
			{
				if(!other.getCareMdn().equals(careMdn) || other.getNickName() == null || care.getNickName() == null || !other.getNickName().equals(care.getNickName())){
					reordered.add(other);
				} else {
					if(other.getCareMdn().equals(careMdn) && other.getNickName() != null && care.getNickName() != null 
							&& other.getNickName().equals(care.getNickName()))
					{
						// The passed care, not the stored copy, goes to the top, and its MDN
						// becomes the locating mark.
						reordered.set(0, care);
						locatingMdn = careMdn;
					}
				}
			}
			// If nothing matched, the placeholder's MDN is still empty, so it is dropped. Example:
			// locating B in [A, B, C] gives [B, A, C], while an unknown D leaves [A, B, C] and the
			// mark unchanged.
			if(TextUtils.isEmpty(reordered.get(0).getCareMdn())){
				Logger.logWarn(activity.tag, "caremdn:" + reordered.get(0).getCareMdn());
				reordered.remove(0);
			}
			this.cares = reordered;
			notifyDataSetChanged();
		}
	}
	
	@Override
	public View getView(int index, View convertView, ViewGroup parent)
	{
		CareViewHolder viewHolder = null;
		if (convertView == null)
		{
			convertView = LayoutInflater.from(this.context).inflate(R.layout.friend_list_item, null);
			viewHolder = new CareViewHolder(this);
			viewHolder.avatar = ((ImageView) convertView.findViewById(R.id.image));
			viewHolder.nameText = ((TextView) convertView.findViewById(R.id.name));
			viewHolder.positionText = ((TextView) convertView.findViewById(R.id.position));
			viewHolder.statusText = ((TextView) convertView.findViewById(R.id.status));
			viewHolder.locateButton = convertView.findViewById(R.id.friend_item_loc_btn);
			viewHolder.loadingView = convertView.findViewById(R.id.loading);
			viewHolder.permissionIcon = convertView.findViewById(R.id.permission);
			viewHolder.statusNewText = (TextView)convertView.findViewById(R.id.status_new);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (CareViewHolder) convertView.getTag();
		}
		Care care = cares.get(index);
		
		viewHolder.nameText.setText(care.getNickName());
		// All three icon types use the same default avatar; any other value keeps the background
		// the recycled row already had.
		switch(care.getIconType())
		{
		case 0:
			viewHolder.avatar.setBackgroundResource(R.drawable.avatar_friend_default);
			break;
		case 1:
			viewHolder.avatar.setBackgroundResource(R.drawable.avatar_friend_default);
			break;
		case 2:
			viewHolder.avatar.setBackgroundResource(R.drawable.avatar_friend_default);
			break;
		}
		switch(care.getPermission())
		{
		case 0:
			viewHolder.permissionIcon.setVisibility(View.GONE);
			break;
		case 1:
			viewHolder.permissionIcon.setVisibility(View.VISIBLE);
			break;
		}

		// A missing history, a missing address and an empty address all count as never located,
		// and the row shows the locate prompt in orange.
		if(care.getLocationHistory() == null || care.getLocationHistory().getFullAddress() == null || care.getLocationHistory().getFullAddress().equals(""))
		{
			viewHolder.positionText.setText("马上定位获取好友位置");
			viewHolder.statusText.setVisibility(View.VISIBLE);
			viewHolder.statusText.setText("还没发起好友定位");
			viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.orange_new));
		}
		else
		{// 地址有值
			StringBuffer sb = new StringBuffer();
			viewHolder.positionText.setText(care.getLocationHistory().getFullAddress());
			
			// The distance is prefixed only when the app has its own current location; the time
			// since the friend's fix is always appended.
			if(BaiduMapApplication.location != null)
			{
				sb.append("我们相距"+DistanceUtil.formatDistance(BaiduMapApplication.location.getLongitude(),
						BaiduMapApplication.location.getLatitude(),
						care.getLocationHistory().getLongitude(),
						care.getLocationHistory().getLatitude())+"\t\t");
			}
			sb.append(TimeAgoUtil.getTimeAgo(care.getLocationHistory().getLocationTime()));
			viewHolder.statusText.setVisibility(View.VISIBLE);
			viewHolder.statusText.setText(sb.toString());
			viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.text_gray));
		}
		// The locating row overrides the status set above with a waiting message and the care's
		// countdown divided by 1000 as seconds.
		if(care.getCareMdn().equals(locatingMdn))
		{
			viewHolder.locateButton.setVisibility(View.GONE);
			viewHolder.loadingView.setVisibility(View.VISIBLE);
			viewHolder.statusNewText.setVisibility(View.VISIBLE);
			viewHolder.statusNewText.setText(care.getCuntdown() / 1000 + "s后结束");
			viewHolder.statusText.setVisibility(View.VISIBLE);
			viewHolder.statusText.setText("等待好友授权回复");
			viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.orange_new));
		}
		else
		{
			viewHolder.locateButton.setVisibility(View.VISIBLE);
			viewHolder.loadingView.setVisibility(View.GONE);
			viewHolder.statusNewText.setVisibility(View.GONE);
		}
		// Each bind attaches a fresh listener for this index, because a recycled view would
		// otherwise keep the index of its previous row.
		viewHolder.locateButton.setTag(viewHolder);
		viewHolder.locateButton.setOnClickListener(new ItemLocateClickListener(this, index));
		return convertView;
	}

	/**
	 * Overridden so that every refresh, including the one in the constructor, reruns the
	 * permission check.
	 */
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		checkPermissions();
	}
	
	
}

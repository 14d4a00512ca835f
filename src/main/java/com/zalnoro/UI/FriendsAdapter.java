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
	ArrayList<Care> cares;
	Context context;
    final FriendsActivity activity;
	
    private String locatingMdn = "";
    
	public FriendsAdapter(FriendsActivity activity, ArrayList<Care> careList, Context context)
	{
		this.activity = activity;
		this.cares = activity.sortCares(careList);
		this.context = context;
		notifyDataSetChanged();
	}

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
			if( view != null )	
			{
				if(view.getTag() != null)
				{
					CareViewHolder viewHolder = (CareViewHolder) view.getTag();
					switch(care.getPermission())
					{
					case 0:
						viewHolder.h.setVisibility(View.GONE);
						break;
					case 1:
						viewHolder.h.setVisibility(View.VISIBLE);
						break;
					}
				}
			}
		}
	}
	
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
						reordered.set(0, care);
						locatingMdn = careMdn;
					}
				}
			}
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
			viewHolder.a = ((ImageView) convertView.findViewById(R.id.image));
			viewHolder.b = ((TextView) convertView.findViewById(R.id.name));
			viewHolder.c = ((TextView) convertView.findViewById(R.id.position));
			viewHolder.d = ((TextView) convertView.findViewById(R.id.status));
			viewHolder.g = convertView.findViewById(R.id.friend_item_loc_btn);
			viewHolder.f = convertView.findViewById(R.id.loading);
			viewHolder.h = convertView.findViewById(R.id.permission);
			viewHolder.e = (TextView)convertView.findViewById(R.id.status_new);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (CareViewHolder) convertView.getTag();
		}
		Care care = cares.get(index);
		
		viewHolder.b.setText(care.getNickName());
		switch(care.getIconType())
		{
		case 0:
			viewHolder.a.setBackgroundResource(R.drawable.avatar_friend_default);
			break;
		case 1:
			viewHolder.a.setBackgroundResource(R.drawable.avatar_friend_default);
			break;
		case 2:
			viewHolder.a.setBackgroundResource(R.drawable.avatar_friend_default);
			break;
		}
		switch(care.getPermission())
		{
		case 0:
			viewHolder.h.setVisibility(View.GONE);
			break;
		case 1:
			viewHolder.h.setVisibility(View.VISIBLE);
			break;
		}

		if(care.getLocationHistory() == null || care.getLocationHistory().getFullAddress() == null || care.getLocationHistory().getFullAddress().equals(""))
		{
			viewHolder.c.setText("马上定位获取好友位置");
			viewHolder.d.setVisibility(View.VISIBLE);
			viewHolder.d.setText("还没发起好友定位");
			viewHolder.d.setTextColor(context.getResources().getColor(R.color.orange_new));
		}
		else
		{// 地址有值
			StringBuffer sb = new StringBuffer();
			viewHolder.c.setText(care.getLocationHistory().getFullAddress());
			
			if(BaiduMapApplication.location != null)
			{
				sb.append("我们相距"+DistanceUtil.formatDistance(BaiduMapApplication.location.getLongitude(),
						BaiduMapApplication.location.getLatitude(),
						care.getLocationHistory().getLongitude(),
						care.getLocationHistory().getLatitude())+"\t\t");
			}
			sb.append(TimeAgoUtil.getTimeAgo(care.getLocationHistory().getLocationTime()));
			viewHolder.d.setVisibility(View.VISIBLE);
			viewHolder.d.setText(sb.toString());
			viewHolder.d.setTextColor(context.getResources().getColor(R.color.text_gray));
		}
		if(care.getCareMdn().equals(locatingMdn))
		{
			viewHolder.g.setVisibility(View.GONE);
			viewHolder.f.setVisibility(View.VISIBLE);
			viewHolder.e.setVisibility(View.VISIBLE);
			viewHolder.e.setText(care.getCuntdown() / 1000 + "s后结束");
			viewHolder.d.setVisibility(View.VISIBLE);
			viewHolder.d.setText("等待好友授权回复");
			viewHolder.d.setTextColor(context.getResources().getColor(R.color.orange_new));
		}
		else
		{
			viewHolder.g.setVisibility(View.VISIBLE);
			viewHolder.f.setVisibility(View.GONE);
			viewHolder.e.setVisibility(View.GONE);
		}
		viewHolder.g.setTag(viewHolder);
		viewHolder.g.setOnClickListener(new ItemLocateClickListener(this, index));
		return convertView;
	}

	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		checkPermissions();
	}
	
	
}

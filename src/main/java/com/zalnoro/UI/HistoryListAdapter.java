/*
 * List adapter that shows a friend's location history, one row per record with its address and
 * formatted time. Rows reuse recycled views through a holder kept in the view tag. The connector
 * line above the first row is hidden.
 */
package com.zalnoro.UI;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.cn21.where.android.R;

import com.zalnoro.bean.LocationHistory;

import java.util.ArrayList;

class HistoryListAdapter extends BaseAdapter 
{
	final FriendMapHistoryActivity historyActivity;
	/**
	 * Elements are cast to LocationHistory when drawn, so the list must hold only that type. A
	 * null list counts as empty.
	 */
	ArrayList<?> locations;

	public HistoryListAdapter(FriendMapHistoryActivity activity, ArrayList locations) 
	{
		historyActivity=activity;
		this.locations=locations;
	}
	
	@Override
	public int getCount()
	{
		return locations==null?0:locations.size();
	}

	@Override
	public Object getItem(int position) 
	{
		// Item and id lookups return null and 0, so callers can't get records through them.
		return null;
	}

	@Override
	public long getItemId(int position) 
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		LocationHistory locationHistory=(LocationHistory) locations.get(position);
		HistoryItemHolder holder=null;
		
		if(convertView==null)
		{
			convertView = LayoutInflater.from(historyActivity).
					inflate(R.layout.friendmap_history_listitem, null);
			holder=new HistoryItemHolder(this);
			holder.positionView=(TextView)convertView.findViewById(R.id.position);
			holder.createTimeView=(TextView)convertView.findViewById(R.id.create_time);
			holder.lineAboveView=convertView.findViewById(R.id.line_above_view);
            convertView.setTag(holder);
		}
		else
		{
			holder=(HistoryItemHolder) convertView.getTag();
		}
		
		// Visibility is reset on every bind because a recycled view may come from row 0 with its
		// line hidden.
		holder.lineAboveView.setVisibility(View.VISIBLE);
		if(position==0)
		{
			holder.lineAboveView.setVisibility(View.INVISIBLE);
		}
		
		holder.positionView.setText(locationHistory.getFullAddress());
		// The time label comes from the history activity's own date formatting.
		String dateLabel=historyActivity.getDatePlus(locationHistory.getLocationTime());
		holder.createTimeView.setText(dateLabel);
		holder.createTimeView.getPaint().setFakeBoldText(true);
		
		return convertView;
	}

}

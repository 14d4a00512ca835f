/*
 * Row adapter for PositionHistoryActivity's list that accepts either LocationHistory or PayHistory
 * records and picks the fields to show from each item's runtime type. Rows use position_list_item
 * and keep their views in a PositionHistoryViewHolder tag. The holder is created when the row is
 * inflated and reused when the row is recycled. PositionHistoryLoadTask supplies location lists
 * and PositionPayHistoryLoadTask supplies order lists.
 */
package com.zalnoro.UI;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.cn21.where.android.R;

import com.zalnoro.bean.LocationHistory;
import com.zalnoro.bean.PayHistory;

import java.util.ArrayList;

class PositionHistoryAdapter extends BaseAdapter {

    ArrayList<?> items;
    final PositionHistoryActivity activity;

    public PositionHistoryAdapter(PositionHistoryActivity activity, ArrayList data) {
        this.activity = activity;
        this.items = data;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int id) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        PositionHistoryViewHolder holder;
        Object history = items.get(position);
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(
                    R.layout.position_list_item, null);
            holder = new PositionHistoryViewHolder(this);
            holder.nickNameView = (TextView) view.findViewById(R.id.nick_name);
            holder.positionView = (TextView) view.findViewById(R.id.position);
            holder.createTimeView = (TextView) view.findViewById(R.id.create_time);
            holder.phoneNumberView = (TextView) view.findViewById(R.id.phone_number);
            view.setTag(holder);
        } else {
            holder = (PositionHistoryViewHolder) view.getTag();
        }


        // Location records fill address, time, nickname and the watched number; pay records put
        // the MDN in the name view, the pay time in the time view and the product name in the
        // position view.
        if (history instanceof LocationHistory) {
            holder.positionView.setText((((LocationHistory) history).getFullAddress()));
            holder.createTimeView.setText((((LocationHistory) history).getLocationTime()));
            holder.nickNameView.setText((((LocationHistory) history).getNickName()));
            holder.phoneNumberView.setText((((LocationHistory) history).getCareMdn()));

        } else if (history instanceof PayHistory) {
            holder.nickNameView.setText((((PayHistory) history).getMdn()));
            holder.createTimeView.setText((((PayHistory) history).getPayTime()));
            holder.positionView.setText((((PayHistory) history).getpName()));
        }

        return view;
    }
}

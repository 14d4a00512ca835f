/*
 * Feeds PayHistory records to a list view, with one row per record built from the
 * pay_history_listitem layout. Rows are recycled: a newly inflated view gets a
 * PayHistoryViewHolder stored as its tag, and a reused view takes the holder back from that tag,
 * so each row view's lookups by id run once. The status and payment-channel codes are mapped to
 * fixed labels on every getView call.
 */
package com.zalnoro.UI;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.cn21.where.android.R;

import com.zalnoro.bean.PayHistory;

import java.util.ArrayList;
import java.util.List;

class PayHistoryAdapter extends BaseAdapter {

    /**
     * Raw list whose elements must be PayHistory, since getView casts each one; getCount treats
     * null as empty.
     */
    @SuppressWarnings("rawtypes")
    List items;
    final PayHistoryActivity activity;

	@SuppressWarnings("rawtypes")
    public PayHistoryAdapter(PayHistoryActivity activity, ArrayList data) {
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
        PayHistoryViewHolder holder;
        PayHistory pay = (PayHistory) items.get(position);
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R
                    .layout.pay_history_listitem, null);
            holder = new PayHistoryViewHolder();

            holder.nameView = (TextView) view.findViewById(R.id.pay_history_name);
            holder.pNameView = (TextView) view.findViewById(R.id.pay_history_pname);
            holder.payTimeView = (TextView) view.findViewById(R.id.pay_history_paytime);
            holder.payWayView = (TextView) view.findViewById(R.id.pay_history_pay_way);
            holder.payStatusView = (TextView) view.findViewById(R.id.pay_history_pay_status);
            view.setTag(holder);
        } else {
            holder = (PayHistoryViewHolder) view.getTag();
        }

        holder.nameView.setText(pay.getMdn());
        holder.payTimeView.setText(pay.getPayTime());
        // Colons are removed from the product name, e.g. "VIP:" shows as "VIP".
        holder.pNameView.setText(pay.getpName().replace(":", ""));

        // Only status 1 counts as success; every other value shows the failure label.
        if (pay.getPayStatus() == 1) {
            holder.payStatusView.setText("支付成功");
        } else {
            holder.payStatusView.setText("支付失败");
        }

        int payChannelID = pay.getPayChannelID();

        // Channels 0 and 1 share the Alipay label, 5 and 6 each have their own label, and any
        // other id gets the "other" label.
        if (payChannelID == 1 || payChannelID == 0) {
            holder.payWayView.setText("支付宝");
        } else if (payChannelID == 5) {
            holder.payWayView.setText("话费支付");
        } else if (payChannelID == 6) {
            holder.payWayView.setText("iOS应用内付费");
        } else {
            holder.payWayView.setText("其他途径");
        }


        return view;
    }
}

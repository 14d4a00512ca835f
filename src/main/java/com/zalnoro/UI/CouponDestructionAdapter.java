/*
 * List adapter over a list of string maps; each row shows the map's answer and question entries in
 * two text views. A row is inflated once and its views are cached in a holder stored as the row's
 * tag. Text is bound again on every call.
 */
package com.zalnoro.UI;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.cn21.where.android.R;

import java.util.HashMap;
import java.util.List;

class CouponDestructionAdapter extends BaseAdapter {
    final CouponDestruction destructionActivity;
    private Context context = null;

    private List<HashMap<String, String>> data;

    public CouponDestructionAdapter(CouponDestruction activity, CouponDestruction ownerContext, List list) {
        destructionActivity = activity;
        context = ownerContext;
        // The list is kept by reference, and getCount reads its size directly, so the list must
        // not be null.
        data = list;
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {


        CouponDestructionViewHolder holder;
        if (convertView == null) {
            // Passing the parent with attachToRoot false applies the row's layout parameters
            // without attaching the row yet.
            convertView = LayoutInflater.from(context).inflate(R.layout.coupon_destruction_list_item, parent, false);
            holder = new CouponDestructionViewHolder(this);
            holder.answerView = ((TextView) convertView.findViewById(R.id.coupon_destruction_answer));
            holder.questionView = ((TextView) convertView.findViewById(R.id.coupon_destruction_question));
            convertView.setTag(holder);
        } else {
            holder = (CouponDestructionViewHolder) convertView.getTag();
        }
        // Both keys are read on every bind, so a recycled row always shows the entry at its new
        // position.
        String answer = data.get(position).get("answer");
        String question = data.get(position).get("question");
        holder.answerView.setText(answer);
        holder.questionView.setText(question);
        return convertView;
    }
}

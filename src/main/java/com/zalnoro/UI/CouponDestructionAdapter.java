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

/**
 * Shows question and answer pairs, one map per row.
 */
class CouponDestructionAdapter extends BaseAdapter {
    final CouponDestruction destructionActivity;
    private Context context = null;

    /**
     * Each map is read under the keys "answer" and "question"; a missing key yields null from get.
     */
    private List<HashMap<String, String>> data;

    public CouponDestructionAdapter(CouponDestruction paramCouponDestruction, CouponDestruction paramContext, List paramList) {
        destructionActivity = paramCouponDestruction;
        context = paramContext;
        data = paramList;
    }

    /**
     * The list must be non-null; it is stored as given.
     */
    public int getCount() {
        return data.size();
    }

    public Object getItem(int paramInt) {
        return data.get(paramInt);
    }

    /**
     * Ids are just positions, so they change whenever the list is reordered.
     */
    public long getItemId(int paramInt) {
        return paramInt;
    }

    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {


        CouponDestructionViewHolder localViewHolder;
        // Views are looked up once per inflated row; recycled rows reuse the tagged holder, and
        // both texts are always reset.
        if (paramView == null) {
            paramView = LayoutInflater.from(context).inflate(R.layout.coupon_destruction_list_item, paramViewGroup, false);
            localViewHolder = new CouponDestructionViewHolder(this);
            localViewHolder.answerView = ((TextView) paramView.findViewById(R.id.coupon_destruction_answer));
            localViewHolder.questionView = ((TextView) paramView.findViewById(R.id.coupon_destruction_question));
            paramView.setTag(localViewHolder);
        } else {
            localViewHolder = (CouponDestructionViewHolder) paramView.getTag();
        }
        String answer = data.get(paramInt).get("answer");
        String question = data.get(paramInt).get("question");
        localViewHolder.answerView.setText(answer);
        localViewHolder.questionView.setText(question);
        return paramView;
    }
}

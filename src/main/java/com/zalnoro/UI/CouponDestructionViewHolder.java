/*
 * Caches the answer and question text views of one row built by the destruction adapter.
 */
package com.zalnoro.UI;

import android.widget.TextView;

class CouponDestructionViewHolder {
    final CouponDestructionAdapter adapter;
    TextView answerView;
    TextView questionView;

    CouponDestructionViewHolder(CouponDestructionAdapter adapter) {
        this.adapter = adapter;
    }
}

/*
 * Click handler attached to every coupon image by the list adapter; its onClick does nothing.
 */
package com.zalnoro.UI;

import android.view.View;

class CouponImageClickListener implements View.OnClickListener {
    final CouponListAdapter adapter;

    CouponImageClickListener(CouponListAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
    }
}

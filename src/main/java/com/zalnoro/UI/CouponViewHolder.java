/*
 * Caches a coupon row's image, its surrounding layout and its status badge, so recycled rows skip
 * view lookups.
 */
package com.zalnoro.UI;

import android.widget.ImageView;
import android.widget.RelativeLayout;

class CouponViewHolder {
    final CouponListAdapter adapter;
    ImageView image;
    RelativeLayout layout;
    ImageView statusImage;

    CouponViewHolder(CouponListAdapter adapter) {
        this.adapter = adapter;
    }
}

/*
 * Caches the five TextViews of a pay-history row so PayHistoryAdapter skips repeated lookups when
 * a row is recycled.
 */
package com.zalnoro.UI;

import android.widget.TextView;

class PayHistoryViewHolder {
    TextView nameView;
    TextView pNameView;
    TextView payTimeView;
    TextView payWayView;
    TextView payStatusView;
}

/*
 * Holds the four TextViews of a position-history row, stored as the row view's tag by
 * PositionHistoryAdapter, together with that adapter.
 */
package com.zalnoro.UI;

import android.widget.TextView;

class PositionHistoryViewHolder {
    TextView nickNameView;
    TextView phoneNumberView;
    TextView createTimeView;
    TextView positionView;
    final PositionHistoryAdapter adapter;

    PositionHistoryViewHolder(PositionHistoryAdapter adapter) {
        this.adapter = adapter;
    }
}

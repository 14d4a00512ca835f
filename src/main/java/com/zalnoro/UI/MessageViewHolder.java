/*
 * Caches the views of one message row. MessageListAdapter stores it as the row's tag and rebinds
 * it when the row is reused.
 */
package com.zalnoro.UI;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnoro.CustomView.MarqueeTextView;

class MessageViewHolder
{
	RelativeLayout leftLayout;
	RelativeLayout countLayout;
	RelativeLayout rightLayout;
	TextView readStatusView;
	MarqueeTextView detailView;
	MarqueeTextView titleView;
	TextView timeView;
}

/*
 * Holds one history row's views and is stored as the row's tag, so recycled rows skip the view
 * lookups.
 */
package com.zalnoro.UI;

import android.view.View;
import android.widget.TextView;

class HistoryItemHolder 
{
	final HistoryListAdapter adapter;
	TextView positionView;
	TextView createTimeView;
	View lineAboveView;
	
	HistoryItemHolder(HistoryListAdapter adapter)
	{
		this.adapter=adapter;
	}
}

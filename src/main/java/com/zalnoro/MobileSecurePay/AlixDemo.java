/*
 * Activity registered as both item-click and long-click listener; both handlers are empty, and the
 * long-click one returns false so long presses stay unconsumed.
 */
package com.zalnoro.MobileSecurePay;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

public class AlixDemo extends Activity implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {
	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View detailsView,
			int position, long id) {
	}
}

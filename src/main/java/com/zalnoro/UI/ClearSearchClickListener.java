/*
 * Clear button for the contact search: it empties the search field, moves focus to the contact
 * list, hides the search button and leaves search mode.
 */
package com.zalnoro.UI;

import android.view.View;
import android.widget.Button;

import cn.cn21.where.android.R;

class ClearSearchClickListener implements View.OnClickListener {
	
	ClearSearchClickListener(ContactActivitys activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchInput.setText("");
		activity.contactList.requestFocus();
		
		Button btn=(Button)activity.findViewById(R.id.search_but);
		btn.setVisibility(View.GONE);
		
		activity.setSearchMode(false);
	}

	final ContactActivitys activity;
}

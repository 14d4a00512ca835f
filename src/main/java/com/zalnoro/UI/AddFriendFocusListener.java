/*
 * Calls the activity's toggleSoftKeyboard with true when the watched view gains focus and with
 * false when it loses focus.
 */
package com.zalnoro.UI;

import android.view.View;

class AddFriendFocusListener implements View.OnFocusChangeListener
{
	final AddFriendActivity activity;

	AddFriendFocusListener(AddFriendActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		if (hasFocus)
		{
			this.activity.toggleSoftKeyboard(true);
			return;
		}
		this.activity.toggleSoftKeyboard(false);
	}
}

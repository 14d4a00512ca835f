package com.zalnoro.UI;

import android.view.MotionEvent;
import android.view.View;

/**
 * 消费所有触摸事件: touches on the info card do not reach the map below it.
 */
class FriendInfoTouchConsumeListener implements View.OnTouchListener {

	final FriendMapActivity activity;

	FriendInfoTouchConsumeListener(FriendMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}

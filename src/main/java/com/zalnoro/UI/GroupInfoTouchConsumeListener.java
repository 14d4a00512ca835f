/*
 * Stops touches on the view it is attached to from falling through to whatever lies beneath it,
 * because onTouch returns true without looking at the event.
 */
package com.zalnoro.UI;

import android.view.MotionEvent;
import android.view.View;

/**
 * 消费所有触摸事件
 */
class GroupInfoTouchConsumeListener implements View.OnTouchListener {

	final GroupMapActivity activity;

	GroupInfoTouchConsumeListener(GroupMapActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}

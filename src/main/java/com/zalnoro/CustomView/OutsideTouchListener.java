/*
 * Dismisses the owning PopupMenu when a touch lands outside its menuView, testing the raw screen
 * touch point against the menu's on-screen bounds while the popup is showing. PopupMenu.show
 * installs it as the touch interceptor once menuView exists.
 */
package com.zalnoro.CustomView;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

class OutsideTouchListener implements View.OnTouchListener{
	final PopupMenu popupMenu;
	
	OutsideTouchListener(PopupMenu popupMenu){
		this.popupMenu = popupMenu;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(this.popupMenu.isShowing() && this.popupMenu.menuView != null){
			float touchX = event.getRawX();
			float touchY = event.getRawY();
			int menuLeft = 0;
			int menuTop = 0;
			int[] location =new int[2];
			this.popupMenu.menuView.getLocationOnScreen(location);
			menuLeft = location[0];
			menuTop = location[1];
			Rect menuRect = new Rect(menuLeft, menuTop, menuLeft+this.popupMenu.menuView.getWidth(), menuTop + this.popupMenu.menuView.getHeight());
			
			if(menuRect != null && !menuRect.contains((int)touchX, (int)touchY)){
				this.popupMenu.dismiss();
			}
		}
        // Returning false leaves the event unconsumed, so the popup still dispatches it normally.
        return false;
	}

}

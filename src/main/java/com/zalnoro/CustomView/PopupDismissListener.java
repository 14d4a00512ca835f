/*
 * Dismiss callback that PopupMenu.show installs; it keeps the menu reference and does nothing on
 * close.
 */
package com.zalnoro.CustomView;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener{
	final PopupMenu popupMenu;
	
	PopupDismissListener(PopupMenu popupMenu){
		this.popupMenu = popupMenu;
	}

	@Override
	public void onDismiss() {
	}

}

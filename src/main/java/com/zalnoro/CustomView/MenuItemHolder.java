/*
 * Caches a popup menu row's icon and title views for reuse.
 */
package com.zalnoro.CustomView;

import android.widget.ImageView;
import android.widget.TextView;

class MenuItemHolder {
		public ImageView icon;
		public TextView title;
}

/*
 * Caches one grid cell's image and text views so that getView can reuse them.
 */
package com.zalnoro.UI;

import android.widget.ImageView;
import android.widget.TextView;

class CaptchaViewHolder {
	CaptchaViewHolder (CaptchaGridAdapter adapter){this.adapter = adapter;}
	final CaptchaGridAdapter adapter;
	ImageView imageView;
	TextView textView;
}

/*
 * Callback that receives an activity result's request code, result code and Intent.
 */
package com.zalnoro.CustomView;

import android.content.Intent;

public interface ActivityResultListener {
	public void onTabActivityResult(int requestCode, int resultCode, Intent data);
}

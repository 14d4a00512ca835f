/*
 * An activity that hands its back press to its parent activity.
 */
package com.zalnoro.CustomView;

import com.zalnoro.UI.BaseActivity;

public class BaseSubActivity extends BaseActivity {
	@Override
    public void onBackPressed() {
		getParent().onBackPressed();
    }
}

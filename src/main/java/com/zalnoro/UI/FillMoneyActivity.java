/*
 * Activity with no members of its own beyond BaseSubActivity.
 */
package com.zalnoro.UI;

import com.zalnoro.CustomView.BaseSubActivity;

public class FillMoneyActivity extends BaseSubActivity {
	
	

	
}

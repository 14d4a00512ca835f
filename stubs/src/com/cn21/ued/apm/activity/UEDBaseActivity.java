// Stand-in for the analytics SDK's base activity (com.cn21.ued.apm.activity.UEDBaseActivity): a plain Activity.
package com.cn21.ued.apm.activity;

import android.app.Activity;

public class UEDBaseActivity extends Activity {
}

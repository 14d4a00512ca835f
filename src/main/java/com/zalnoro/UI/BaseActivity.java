/*
 * Common base activity. Each instance is added to BaiduMapApplication's activity list in onCreate
 * and removed in onDestroy. Touches, key presses and lifecycle events are forwarded to UEDAgent. A
 * loading dialog, created only when first needed, is exposed through showLoading, hideLoading and
 * isLoadingShowing.
 */
package com.zalnoro.UI;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.cn21.where.android.R;

import com.cn21.ued.apm.activity.UEDBaseActivity;
import com.cn21.ued.apm.util.UEDAgent;
import com.zalnoro.BaiduMapApplication;
import com.zalnoro.CustomView.CenteredContentDialog;

public class BaseActivity extends UEDBaseActivity {

    protected CenteredContentDialog loadingDialog;

    /**
     * The dialog is created on the first call and reused after that; the isShowing check keeps
     * repeated calls from showing it again.
     */
    protected void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new CenteredContentDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.showCenteredContent(R.layout.loadingdialog, 0, 0);
        }
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                // dismissing a dialog whose window is already gone may throw; ignore it
            }
        }

    }

    /**
     * Returns false both before the first showLoading call and after the dialog is dismissed.
     */
    protected boolean isLoadingShowing() {
        if (loadingDialog != null) {
            return loadingDialog.isShowing();
        } else {
            return false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        UEDAgent.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BaiduMapApplication.getInstance().addActivity(this);

        UEDAgent.init(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaiduMapApplication.getInstance().removeActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        UEDAgent.onHomeKeyDown(keyCode, event);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UEDAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UEDAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        UEDAgent.onStop(this);
    }
}

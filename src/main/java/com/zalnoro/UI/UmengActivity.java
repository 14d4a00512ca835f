package com.zalnoro.UI;

import android.widget.Toast;

import com.zalnoro.util.NetworkUtils;

/** BaseActivity plus the members its subclasses call under other names. */
public class UmengActivity extends BaseActivity {

	void dismissLoading() {
		hideLoading();
	}

	void dismissProgressDialog() {
		hideLoading();
	}

	void showProgressDialog() {
		showLoading();
	}

	// the close family: each only finishes the screen; callers set any result before
	void closePage() {
		finish();
	}

	void exitActivity() {
		finish();
	}

	void closeActivity() {
		finish();
	}

	protected void closeWithAnimation() {
		finish();
	}

	void finishWithResult() {
		finish();
	}

	void finishPage() {
		finish();
	}

	void finishBrowser() {
		finish();
	}

	boolean isNetworkAvailable() {
		return NetworkUtils.isNetworkAvailable(this);
	}

	void showNetworkError() {
		Toast.makeText(this, "请检查网络连接是否配置正确", Toast.LENGTH_SHORT).show();
	}

	boolean isLoadingVisible() {
		return isLoadingShowing();
	}

	boolean handleBackPressed() {
		return false;
	}
}

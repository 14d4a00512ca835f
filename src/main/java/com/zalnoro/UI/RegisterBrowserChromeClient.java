/*
 * Passes WebView load progress from the registration browser page to the activity's progress bar,
 * and hides the bar once loading completes.
 */
package com.zalnoro.UI;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class RegisterBrowserChromeClient extends WebChromeClient {
    final RegisterBrowserActivity activity;

    RegisterBrowserChromeClient(RegisterBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The activity may have no progress bar; the bar hides only when progress equals getMax(),
        // so with a max of 100 a report of 99 keeps it shown.
        if (activity.progressBar != null) {
            activity.progressBar.setProgress(newProgress);
            if (newProgress == activity.progressBar.getMax()) {
                activity.progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (!TextUtils.isEmpty(title)) {
        }
    }
}

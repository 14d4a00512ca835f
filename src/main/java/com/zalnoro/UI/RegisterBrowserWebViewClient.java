/*
 * Controls navigation in the registration web page. Each page start resets and shows the shared
 * progress bar, and every link loads inside the same WebView rather than going to another app. A
 * URL containing the return marker instead stops loading, drops the activity's WebView reference
 * and closes the activity.
 */
package com.zalnoro.UI;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalnoro.util.Logger;

class RegisterBrowserWebViewClient extends WebViewClient {

    final RegisterBrowserActivity activity;

    RegisterBrowserWebViewClient(RegisterBrowserActivity activity) {
        this.activity = activity;
    }

    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Resetting to 0 means the chrome client's later progress reports start from an empty bar,
        // even after an earlier page hid it.
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.progressBar.setProgress(0);
        }
        super.onPageStarted(view, url, favicon);
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // This is a substring match, so the marker may appear anywhere in the URL, including its
        // query.
        if (url.contains("open_return_url")) {
            Logger.logWarn(activity.TAG, "OPEN_CUSTOM_REUTURNURL");
            if (activity.webView != null) {
                activity.webView.stopLoading();
            }
            activity.webView = null;
            activity.finish();
        } else {
            activity.webView.loadUrl(url);
        }
        Logger.logWarn(activity.TAG, (new StringBuilder("OPEN_CUSTOM_REUTURNURL")).append(url).toString());
        // Returning true tells WebView the URL was handled here, so it never loads it on its own.
        return true;
    }
}

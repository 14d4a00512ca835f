/*
 * Drives the password-reset web page. Each page start resets and shows the activity's progress
 * bar, and links load inside the same WebView. A URL containing the return marker instead stops
 * loading, clears the activity's WebView field and calls finishBrowser.
 */
package com.zalnoro.UI;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalnoro.util.Logger;

class ResetPasswordBrowserWebViewClient extends WebViewClient {
    final ReSetPasswordBrowserActivity activity;

    ResetPasswordBrowserWebViewClient(ReSetPasswordBrowserActivity activity) {
        this.activity = activity;
    }

    /**
     * 加载完成页面
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    /**
     * 加载页面开始
     */
    @Override
    public void onPageStarted(WebView view, String url,
                              Bitmap favicon) {
        // The null check lets pages load even when the activity has no progress bar.
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.progressBar.setProgress(0);
        }
        super.onPageStarted(view, url, favicon);
    }

    /**
     * 接收错误
     */
    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A url carrying the return marker closes the browser instead of loading
        if (url.contains("open_return_url")) {
            Logger.logWarn(activity.TAG, "OPEN_CUSTOM_REUTURNURL");
            if (activity.webView != null) {
                activity.webView.stopLoading();
            }
            // Because the field is cleared here, a later marker URL finds it null and skips
            // stopLoading instead of touching a stale view.
            activity.webView = null;
            activity.finishBrowser();
        } else {
            activity.webView.loadUrl(url);
        }
        Logger.logWarn(activity.TAG, url);
        // Returning true keeps WebView from loading the URL itself: ordinary URLs load only
        // through the explicit loadUrl, and marker URLs are never loaded.
        return true;
    }

}

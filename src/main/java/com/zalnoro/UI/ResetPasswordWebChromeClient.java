/*
 * Mirrors a WebView's page-load progress in ReSetPasswordBrowserActivity's progressBar and hides
 * the bar once progress reaches the bar's maximum.
 */
package com.zalnoro.UI;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ResetPasswordWebChromeClient extends WebChromeClient {
    final ReSetPasswordBrowserActivity activity;
    ResetPasswordWebChromeClient(ReSetPasswordBrowserActivity activity){
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {

        // The null check lets the client run when the activity has no bar yet; with a maximum of
        // 100, progress 100 hides the bar, and nothing here shows it again.
        if (activity.progressBar != null) {

            activity.progressBar.setProgress(newProgress); //更新进度条

            if (newProgress == activity.progressBar.getMax()) {
                activity.progressBar.setVisibility(View.GONE); //加载完网页进度条消失
            }
        }
    }

    //当获取到网页的结束页面时，调用该方法可以获取到网页的title
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (!TextUtils.isEmpty(title)) {
        }
    }
}

package com.zalnoro.UI;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class MessageBrowserChromeClient extends WebChromeClient {
	MessageBrowserChromeClient(MessageBrowser browser){
		this.browser = browser;
	}
	
    final MessageBrowser browser;

	public void onProgressChanged(WebView view, int newProgress) {
		if (browser.progressBar != null) {
			browser.progressBar.setProgress(newProgress);
			// Hides the bar once progress reaches its max. MessageBrowserViewClient shows it again when
			// the next page starts.
			if (newProgress == browser.progressBar.getMax()) {
				browser.progressBar.setVisibility(View.GONE);
			}
		}
	}

	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		// An empty title keeps the previous title.
		if (!TextUtils.isEmpty(title)){
			browser.titleView.setText(title);
		}
	}
}

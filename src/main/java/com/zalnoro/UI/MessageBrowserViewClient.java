/*
 * Keeps every page load inside the message browser's WebView and resets its progress bar as each
 * page starts. MessageBrowserChromeClient then advances the bar and hides it.
 */
package com.zalnoro.UI;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class MessageBrowserViewClient extends WebViewClient {
	MessageBrowserViewClient(MessageBrowser browser){
		this.browser = browser;
	}
    final MessageBrowser browser;
    public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (browser.progressBar != null) {
			browser.progressBar.setVisibility(View.VISIBLE);
			browser.progressBar.setProgress(0);
		}

		super.onPageStarted(view, url, favicon);
	}

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true means this client has handled the URL by loading it into the browser's
		// webView itself.
		browser.webView.loadUrl(url);
		return true;
	}
}

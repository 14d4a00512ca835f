/*
 * WebView client for a Browser that keeps a reference to it and adds nothing to the default
 * page-finished handling.
 */
package com.zalnoro.UI;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BrowserWebViewClient extends WebViewClient {

	BrowserWebViewClient(Browser browser) {
		this.browser = browser;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);

	}

	final Browser browser;
}

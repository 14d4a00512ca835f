/*
 * Chrome client kept for a Browser, holding a reference to it; progress updates arrive and are
 * ignored.
 */
package com.zalnoro.UI;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BrowserChromeClient extends WebChromeClient {

	BrowserChromeClient(Browser browser) {
		this.browser = browser;
	}

	@Override
	public void onProgressChanged(WebView webView, int newProgress) {
	}

	final Browser browser;
}

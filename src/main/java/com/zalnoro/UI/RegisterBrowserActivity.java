/*
 * Shows a hosted sign-up web page in a WebView under a marquee title. initViews sets up the
 * WebView, attaches its chrome and view clients, and registers the back button. It must run before
 * onCreate sets the title and loads the page, since both use fields it assigns. Back closes the
 * page rather than stepping back through the WebView's history.
 */
package com.zalnoro.UI;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.cn21.where.android.R;

import com.zalnoro.CustomView.MarqueeTextView;

public class RegisterBrowserActivity extends UmengActivity implements View.OnClickListener{
	String TAG = RegisterBrowserActivity.class.getName();
	
	
	MarqueeTextView titleView;
	WebView webView;
	View backButton;
	String pageUrl = "";
	ProgressBar progressBar;

	private void initViews(){
		webView = (WebView)findViewById(R.id.webview);
		titleView = (MarqueeTextView)findViewById(R.id.Title);
		backButton = findViewById(R.id.back);
		progressBar = (ProgressBar) findViewById(R.id.browser_progressbar);
		
		// Applies to pages that do not declare their own charset.
		webView.getSettings().setDefaultTextEncodingName("UTF-8");

		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		// Page scripts reach this activity through the name JAVA2JS. It is registered before
		// loadUrl, so the first page can see it, and only from API 17 on, where scripts reach only
		// @JavascriptInterface methods.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			webView.addJavascriptInterface(this, "JAVA2JS");
		webView.setSelected(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setNeedInitialFocus(false);
		webSettings.setSupportZoom(true);
		webSettings.setDefaultFixedFontSize(14);
		// Allows window.open from scripts without a user tap; such requests reach the chrome
		// client set below.
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		
		webView.setWebChromeClient(new RegisterBrowserChromeClient(this));
		webView.setWebViewClient(new RegisterBrowserWebViewClient(this));
		
		backButton.setOnClickListener(this);
	}
	
	private void goBack(){
		closePage();
	}
	
	@Override
	public void onBackPressed() {
		goBack();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			goBack();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browser_main);
		initViews();
		titleView.setText("注册帐号");
		
		pageUrl = "https://e.189.cn/wap/register.do?appKey=YOUR_APP_KEY&returnUrl=open_return_url&hideTop=true&hideBottom=true";
		// pageUrl is filled just before loading and keeps the address of the page that was loaded.
		webView.loadUrl(pageUrl);
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
}

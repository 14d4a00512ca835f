/*
 * Shows a hosted password-recovery web page inside a WebView under a marquee title. initViews
 * configures the WebView, attaches this screen's chrome and view clients, and registers the back
 * button. onCreate must call it before setting the title and loading the page, since both use
 * fields it assigns. The back button and the back key close the page rather than stepping back
 * through the WebView's history.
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

public class ReSetPasswordBrowserActivity extends UmengActivity implements View.OnClickListener{
	
	String TAG = ReSetPasswordBrowserActivity.class.getName();
	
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
		
		webView.getSettings().setDefaultTextEncodingName("UTF-8");

		// Together these render the page at its declared viewport width and start it zoomed out to
		// fit the screen.
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		// Exposes this activity to page scripts under the name JAVA2JS. The page must call that
		// exact name. Only from API 17 on, where scripts reach only @JavascriptInterface methods.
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
		// Lets page scripts open windows without a user gesture; the chrome client attached below
		// receives such requests.
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		
		webView.setWebChromeClient(new ResetPasswordWebChromeClient(this));
		webView.setWebViewClient(new ResetPasswordBrowserWebViewClient(this));
		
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
		titleView.setText("找回密码");
		
		// The page is loaded once per creation, and pageUrl keeps the address that was loaded.
		pageUrl = "https://e.189.cn/wap/findPwd.do?appKey=YOUR_APP_KEY&returnUrl=open_return_url&hideTop=true&hideBottom=true";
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

/*
 * Full-screen web page activity. onCreate inflates browser_main and configures the WebView. It
 * then loads either inline HTML from the BROWSER_DATA extra or the page at the url extra, and
 * shows the title extra in a marquee header. HTML takes precedence, and with neither extra nothing
 * is loaded. The back button and the system back key both leave through finishWithResult.
 */
package com.zalnoro.UI;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.cn21.where.android.R;

import com.zalnoro.CustomView.MarqueeTextView;
import com.zalnoro.util.Logger;

public class Browser extends UmengActivity implements View.OnClickListener {

	String logTag = Browser.class.getName();
	
	WebView webView; 
	
	MarqueeTextView titleView;
	
	View backButton;
	
	String url = "";
	String htmlData = "";
	
	
	/**
	 * Must run after setContentView, since it looks the views up. Page and chrome callbacks go to
	 * BrowserWebViewClient and BrowserChromeClient, which both receive this activity.
	 */
	private void initViews(){
		
		webView = (WebView)findViewById(R.id.webview);
		titleView = (MarqueeTextView)findViewById(R.id.Title);
		backButton = findViewById(R.id.back);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		// Together with the wide viewport below, pages are laid out at their declared width and
		// zoomed out to fit the screen.
		webView.getSettings().setLoadWithOverviewMode(true);    
		webView.getSettings().setUseWideViewPort(true);   
		// Below API 17 page scripts could call every public method of the object, so the bridge is
		// added only from API 17 on, where they reach only methods marked @JavascriptInterface.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			webView.addJavascriptInterface(this, "JAVA2JS");
		webView.setSelected(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		
		webView.getSettings().setJavaScriptEnabled(true);
		
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		
		webView.getSettings().setNeedInitialFocus(false);
		
		webView.getSettings().setSupportZoom(true);
		
		webView.getSettings().setDefaultFixedFontSize(14);
		
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		
		webView.setWebViewClient(new BrowserWebViewClient(this));
		webView.setWebChromeClient(new BrowserChromeClient(this));
		backButton.setOnClickListener(this);
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.browser_main);
		this.initViews();
		
		String title = getIntent().getStringExtra("title");
		titleView.setText(title);
		url = getIntent().getStringExtra("url");
		htmlData = getIntent().getStringExtra("BROWSER_DATA");
		
		
		Logger.logInfo(logTag, "Title = " + titleView +", Url = " + url + ",Data =" + htmlData);
		
		if(htmlData != null){
			// With a null base URL, relative links inside the supplied HTML do not resolve against
			// any site.
			webView.loadDataWithBaseURL(null, htmlData, "text/html","utf-8",null);
		}else{
			if(url != null)
				webView.loadUrl(url);
		}
		

	}
	
	  @Override
	   protected void onPause() {
	     super.onPause();
	  }
	   
	    @Override
	    protected void onResume() {
	    	super.onResume();
	   }



	@Override
	public void onClick(View view) {
		int id = view.getId();
		
		switch(id){
		case R.id.back:
			exit();
			break;
		}
		
	}
	
	private void exit() {
		finishWithResult();
	}

	@Override
	public void onBackPressed() {
		exit();
	}
	
	
}

/*
 * Shows a message as a web page inside a WebView set up for script, zoom and wide viewports.
 * onCreate reads the title, url and id from the intent, clears the pending notification message
 * and marks the message read. It returns the list position with result code 1000. It loads inline
 * HTML when htmlData is set, otherwise the url, then broadcasts "MessageReceiveBroadcast".
 */
package com.zalnoro.UI;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.cn21.where.android.R;

import com.zalnoro.CustomView.MarqueeTextView;
import com.zalnoro.message.store.MessageStore;
import com.zalnoro.util.Logger;

public class MessageBrowser extends UmengActivity implements View.OnClickListener {
	
	// Layout Elements
	MarqueeTextView titleView;
	WebView webView;
	View backButton;
	ProgressBar progressBar;
	String logTag = MessageBrowser.class.getName();
	String url = "";
	/**
	 * When non-null, it is rendered as inline HTML instead of loading url.
	 */
	String htmlData = null;
	private long msgId;

	private void initViews() {
		webView = (WebView) findViewById(R.id.webview);
		titleView = (MarqueeTextView) findViewById(R.id.Title);
		backButton = findViewById(R.id.back); 
		progressBar = (ProgressBar) findViewById(R.id.browser_progressbar);
		// Overview mode with a wide viewport scales pages to the screen width.
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		// Added only from API 17 on, where page scripts reach only @JavascriptInterface methods.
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
		// Both clients get this activity so page events can reach its views.
		webView.setWebChromeClient(new MessageBrowserChromeClient(this));
		webView.setWebViewClient(new MessageBrowserViewClient(this));
		backButton.setOnClickListener(this);
	}
	 
	private void goBack() {   
		finishPage();
	}  

	@Override
	public void onBackPressed() {
		goBack();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				this.goBack();
				break; 
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browser_main);
		initViews();
		this.titleView.setText(this.getIntent().getStringExtra("xunta_message_title"));
		this.url = this.getIntent().getStringExtra("xunta_message_url");
		this.msgId = this.getIntent().getLongExtra("xunta_message_msgid", -1);
		// Clears the message MainActivity may have saved, so it is not replayed.
		NotifyClick.clearPendingMessage();
		// 每次点击了消息，那就标记消息当前的状态为已读
		MessageStore ms = new MessageStore(this);
		ms.updateReadByMsgId(msgId,1);
		// 返回消息所在位置
		Intent data = new Intent();
		data.putExtra("position", this.getIntent().getIntExtra("position", -1));
		// Result code 1000 returns the list position, -1 if absent, for the caller to refresh that
		// entry.
		this.setResult(1000,data);
		
		Logger.logInfo(this.logTag, "Title = "+this.titleView+", Url = "+this.url+",Data ="+htmlData);
		// Inline HTML takes priority. With neither htmlData nor url set, nothing is loaded.
		if(htmlData!=null){
			webView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
		}else if(this.url!=null){
			webView.loadUrl(url);
		}
		Intent readIntent = new Intent();
        readIntent.setAction("MessageReceiveBroadcast");
        // Broadcast so listeners on "MessageReceiveBroadcast" can refresh read state.
        sendBroadcast(readIntent);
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

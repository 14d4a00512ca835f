/*
 * Shows a plain-text message whose title, content, time and id arrive as intent extras. onCreate
 * reads the extras before bindViews fills the views, then clears the pending notification message.
 * It marks the message read in MessageStore and returns the list position with result code 1000.
 * It then broadcasts "MessageReceiveBroadcast".
 */
package com.zalnoro.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.cn21.where.android.R;

import com.zalnoro.message.store.MessageStore;
import com.zalnoro.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageActivity extends UmengActivity implements View.OnClickListener {  
	private static final String TAG = MessageActivity.class.getCanonicalName();
	TextView titleView, contentView,timeView;

	View backButton;
	private long msgId;
	private String title;
	private String url;
	private String content;
	/**
	 * Read from the "xunta_message_time_real" extra, defaulting to -1 when absent.
	 */
	private long time;
	
	/**
	 * Relies on onCreate having already copied the extras into the fields.
	 */
	private void bindViews() {
		timeView = (TextView) this.findViewById(R.id.message_time);  
		titleView = (TextView) this.findViewById(R.id.message_title);
		contentView = (TextView) this.findViewById(R.id.message_content);
		contentView.setText(content);
		titleView.setText(title);
		String strTime = "";
		try {
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");  
			// Formats as "yyyy-MM-dd HH:mm". If formatting throws, the time view shows an empty
			// string.
			strTime = sf.format(new Date(time));
		} catch (Exception e) {
			Logger.logWarn("MessageActivity","error SimpleDateFormat ");
		}
		timeView.setText(strTime);
		Logger.logWarn("sf",title);
		backButton = this.findViewById(R.id.back);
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
		setContentView(R.layout.message_text);
		this.title = this.getIntent().getStringExtra("xunta_message_title");
		this.url = this.getIntent().getStringExtra("xunta_message_url");
		this.msgId = this.getIntent().getLongExtra("xunta_message_msgid", -1);
		this.content = this.getIntent().getStringExtra("xunta_message_content");
		this.time = this.getIntent().getLongExtra("xunta_message_time_real", -1);
		bindViews();
		// Clears any message MainActivity saved for later, so it is not shown again.
		NotifyClick.clearPendingMessage();
		// 每次点击了消息，那就标记消息当前的状态为已读
		MessageStore ms = new MessageStore(this);
		// The unread count (status 0) is logged before and after msgId is set to read (1).
		int num = ms.countByReadStatus(0);
		Logger.logWarn(TAG,"error"+num);
		ms.updateReadByMsgId(msgId,1);
		Logger.logWarn(TAG,msgId+"mango");
		// 返回消息所在位置
		Intent data = new Intent();
		data.putExtra("position", this.getIntent().getIntExtra("position", -1));
		// Result code 1000 carries the list position, or -1 if none was passed in, so the caller
		// can update that row.
		this.setResult(1000,data);
		num = ms.countByReadStatus(0);
		Logger.logWarn(TAG,"error"+num);
		Intent readIntent = new Intent();
        // Tells receivers of "MessageReceiveBroadcast" that read state changed.
        readIntent.setAction("MessageReceiveBroadcast");
        sendBroadcast(readIntent);
	}
}

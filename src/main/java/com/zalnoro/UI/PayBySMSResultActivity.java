/*
 * Shows the outcome of an SMS payment, using the title and message from the intent when present. A
 * five-second countdown label is driven by a one-second Timer running CountdownTask. Back and
 * commit each have their own listener, and goBack stops the timer before closing the page.
 */
package com.zalnoro.UI;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cn21.where.android.R;

import java.util.Timer;
import java.util.TimerTask;

/**
  * 用户支付后的返回信息界面。
  */
public class PayBySMSResultActivity extends UmengActivity {

	TextView titleView, contentView, countdownView;
	int countdownSeconds = 5;
	Button commitButton;
	ImageView backButton;
	Timer countdownTimer = new Timer();
	TimerTask countdownTask = new CountdownTask(this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.pay_by_sms_result);
		this.initViews();
	}

	/**
	 * 初始化控件界面
	 */
	private void initViews() {
		backButton = (ImageView) this.findViewById(R.id.back);
		backButton.setOnClickListener(new PayBySMSResultBackClickListener(this));
        // 确认按钮
		commitButton = (Button) this.findViewById(R.id.pay_sms_result_commit_btn);
		commitButton.setOnClickListener(new PayBySMSResultCommitClickListener(this));
		Intent intent = this.getIntent();
		String title = null, content = null;
		// Missing or empty extras leave the layout's own title and text in place.
		if (intent != null && intent.getExtras() != null) {
			title = intent.getStringExtra("title");
			content = intent.getStringExtra("content");
		}
        // 标题
		this.titleView = (TextView) this.findViewById(R.id.title);
        // 提示信息
		this.contentView = (TextView) this.findViewById(R.id.pay_sms_result_content);
		if (!TextUtils.isEmpty(title))
			this.titleView.setText(title);
		if (!TextUtils.isEmpty(content))
			this.contentView.setText(content);
        // 计时控件
		this.countdownView = (TextView) this.findViewById(R.id.pay_sms_result_timeview);
		// The label starts as （5）秒后自动返回; the task first runs one second after scheduling, then
		// every second.
		this.countdownView.setText("（" + this.countdownSeconds + "）秒后自动返回");
		this.countdownTimer.schedule(this.countdownTask, 1000, 1000);
	}

	final void goBack() {
		// Cancelled first so no further ticks run after the page closes.
		countdownTimer.cancel();
		closePage();
	}

}

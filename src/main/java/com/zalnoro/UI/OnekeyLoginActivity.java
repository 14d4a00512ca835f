/*
 * Presents a quick-login screen that counts down and then continues into MainActivity. A
 * one-second Timer drives OnekeyCountdownTimerTask, starting from the three seconds shown on the
 * quick-login button. A flag makes enterMainActivity open the main screen only once, however often
 * it is called. Back brings up an exit confirmation instead of leaving.
 */
package com.zalnoro.UI;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import cn.cn21.where.android.R;

import com.zalnoro.CustomView.ConfirmDialog;

import java.util.Timer;
import java.util.TimerTask;

public class OnekeyLoginActivity extends UmengActivity {

	Button autoLoginButton, otherLoginButton;// 自动登录，其他登录
	int countdownSeconds = 3;// 登录秒数
	boolean autoLoginDone = false; // 是否已经自动登录
	ConfirmDialog exitDialog; // 确认退出应用程序窗口
	Timer countdownTimer = new Timer();
	/**
	 * A TimerTask can be scheduled only once, so this single instance is started in onCreate and
	 * never rescheduled.
	 */
	TimerTask countdownTask = new OnekeyCountdownTimerTask(this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.login_onekey_layout);
		this.initViews();
		// 启动一键登录计时
		this.countdownTimer.schedule(this.countdownTask, 1000, 1000);
	}

	/**
	 * 点击返回键显示退出警告提示信息
	 */
	public void onBackPressed() {
		// Built on the first back press and reused afterwards.
		if (exitDialog == null)
			exitDialog = new ConfirmDialog(this, R.style.Theme_ShareDialog,
					"是否退出应用程序", null, "确定", "取消",
					new OnekeyLoginExitClickListener(this),
					new OnekeyExitCancelClickListener(this));

		exitDialog.show();
	}

	/**
	 * 初始化控件界面
	 */
	private void initViews() {
		// 快速登录
		this.autoLoginButton = (Button) this.findViewById(R.id.login_auto_btn);
		 // 切换登录方式
		this.otherLoginButton = (Button) this
				.findViewById(R.id.login_with_other_btn);

		autoLoginButton.setText("快速登录(" + this.countdownSeconds + "秒后自动登录)");
		autoLoginButton
				.setOnClickListener(new OnekeyCancelClickListener(this));
		otherLoginButton
				.setOnClickListener(new OnekeySwitchClickListener(this));
	}

	/**
	 * 进入主界面
	 */
	protected void enterMainActivity() {
		// Later calls are ignored once the flag is set; the timer is cancelled before leaving so
		// no further ticks run.
		if (!this.autoLoginDone) {
			this.autoLoginDone = true;
			this.countdownTimer.cancel();
			this.startActivity(new Intent(this, MainActivity.class));
			this.finish();
		}
	}

}

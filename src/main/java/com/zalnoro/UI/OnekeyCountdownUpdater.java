package com.zalnoro.UI;

class OnekeyCountdownUpdater implements Runnable {
	OnekeyCountdownUpdater(OnekeyCountdownTimerTask task){this.task = task; }
	final OnekeyCountdownTimerTask task;
	@Override
	public void run() {

		if (task.activity.countdownSeconds > 0)
			task.activity.autoLoginButton.setText("快速登录(" + task.activity.countdownSeconds + "秒后自动登录)");

		// enterMainActivity fires from 0 down, in case two ticks came before this ran; it runs once.
		if (task.activity.countdownSeconds <= 0) {
			// 登陆下一个界面
			task.activity.enterMainActivity();
		}
	}
}

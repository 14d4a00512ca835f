/*
 * Ends the whole process with exit status 0 when run.
 */
package com.zalnoro.UI;

class LoginExitRunnable
		implements
		Runnable {

	final LoginExitClickListener listener;

	LoginExitRunnable(LoginExitClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		System.exit(0);
	}
}

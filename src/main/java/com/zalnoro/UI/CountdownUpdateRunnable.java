/*
 * Runs on the UI thread after each countdown tick: while seconds remain it writes them into
 * countdownView, and at zero or below it calls goBack, e.g. a tick from 1 to 0 skips the text and
 * goes back.
 */
package com.zalnoro.UI;

class CountdownUpdateRunnable implements Runnable {
    final CountdownTask task;

    CountdownUpdateRunnable(CountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.activity.countdownSeconds > 0) {
            task.activity.countdownView.setText("（" + task.activity.countdownSeconds  + "）秒后自动返回");
        }

        if (task.activity.countdownSeconds <= 0) {
            task.activity.goBack();
        }
    }
}

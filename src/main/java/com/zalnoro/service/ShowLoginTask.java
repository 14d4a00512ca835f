/*
 * UI-thread runnable that shows the application's loading indicator in the check task's context
 * before the status query.
 */
package com.zalnoro.service;

import com.zalnoro.BaiduMapApplication;

class ShowLoginTask implements Runnable {
    final LoginCheckTask task;

    ShowLoginTask(LoginCheckTask task){
        this.task = task;
    }

    @Override
    public void run() {
        BaiduMapApplication.showLoading(task.context);
    }
}

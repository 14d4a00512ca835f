/*
 * UI-thread runnable that hides the application's loading indicator once the status query has
 * returned.
 */
package com.zalnoro.service;

import com.zalnoro.BaiduMapApplication;

class ReloadTask implements Runnable {
    final LoginCheckTask task;

    ReloadTask(LoginCheckTask task){
        this.task = task;
    }

    @Override
    public void run() {
        BaiduMapApplication.dismissLoading();
    }
}

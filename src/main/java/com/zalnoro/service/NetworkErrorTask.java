/*
 * UI-thread runnable that shows a long toast asking the user to check the network, using the check
 * task's context.
 */
package com.zalnoro.service;

import android.widget.Toast;

class NetworkErrorTask implements Runnable {
    final LoginCheckTask task;

    NetworkErrorTask(LoginCheckTask task){
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.context, "操作失败，请检查网络", Toast.LENGTH_LONG).show();
    }
}

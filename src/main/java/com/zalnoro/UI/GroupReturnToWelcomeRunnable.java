/*
 * Login-expired action for group location: the application handles the expiry, with
 * WelcomeActivity as the target, only while a current user is still set.
 */
package com.zalnoro.UI;

import com.zalnoro.BaiduMapApplication;

class GroupReturnToWelcomeRunnable implements Runnable {

    final GroupLocateAllRunnable owner;

    GroupReturnToWelcomeRunnable(GroupLocateAllRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (BaiduMapApplication.currentUser != null) {
            BaiduMapApplication.getInstance().handleLoginExpired(this.owner.activity, WelcomeActivity.class);
        }
    }

}

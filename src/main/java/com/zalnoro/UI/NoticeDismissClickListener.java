/*
 * Hides the notice popup and stores true under should_show_notice through the app's preferences
 * editor, committing right away.
 */
package com.zalnoro.UI;

import android.view.View;

import com.zalnoro.BaiduMapApplication;

class NoticeDismissClickListener implements View.OnClickListener {

    final FriendsGroupActivity activity;

    NoticeDismissClickListener(FriendsGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.noticePopup.hide();
        BaiduMapApplication.getEditor().putBoolean("should_show_notice", true).commit();
    }
}

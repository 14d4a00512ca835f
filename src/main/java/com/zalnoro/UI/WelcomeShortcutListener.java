/*
 * Records in the activity's preferences that the shortcut exists, then dismisses the upgrade
 * dialog.
 */
package com.zalnoro.UI;

import android.content.SharedPreferences;
import android.view.View;

class WelcomeShortcutListener implements View.OnClickListener {

    final WelcomeActivity activity;

    WelcomeShortcutListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putBoolean("PREFERENCE_KEY_SHORTCUT_EXISTS", true);
        // commit writes synchronously before returning, so the flag is stored even if the process
        // ends right after.
        editor.commit();
        activity.upgradeDialog.dismiss();
    }
}

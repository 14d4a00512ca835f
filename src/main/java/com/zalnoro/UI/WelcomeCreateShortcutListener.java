/*
 * Builds a launcher intent for WelcomeActivity and wraps it, with the app name and icon, in an
 * install-shortcut broadcast. It then runs WelcomeShortcutListener with the same view.
 */
package com.zalnoro.UI;

import android.content.Intent;
import android.view.View;

import cn.cn21.where.android.R;

/** The "create" button of the first-run shortcut prompt: asks the launcher for a shortcut, then does what "cancel" does. */
class WelcomeCreateShortcutListener implements View.OnClickListener {

    final WelcomeActivity activity;

    WelcomeCreateShortcutListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // The shortcut starts WelcomeActivity as a MAIN/LAUNCHER entry, the same way the app icon
        // does.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(activity, WelcomeActivity.class);
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, activity.getString(R.string.app_name));
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(activity, R.drawable.icon));
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
        // False asks the launcher not to add a second shortcut when one already exists.
        shortcut.putExtra("duplicate", false);
        activity.sendBroadcast(shortcut);
        // Delegating keeps the prompt's closing logic in a single listener.
        new WelcomeShortcutListener(activity).onClick(v);
    }
}

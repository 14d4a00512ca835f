/*
 * Dismisses the upgrade dialog, asks the system to uninstall the package named in the URI, and
 * finishes the welcome activity.
 */
package com.zalnoro.UI;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class WelcomeUninstallListener implements View.OnClickListener {

    final WelcomeActivity activity;

    WelcomeUninstallListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.upgradeDialog.dismiss();
        Uri uri = Uri.parse("package:com.anydata.apps.work");
        // The DELETE action opens the system uninstall prompt, so removal still needs the user's
        // confirmation.
        Intent intent = new Intent("android.intent.action.DELETE", uri);
        activity.startActivity(intent);
        activity.finish();
    }
}

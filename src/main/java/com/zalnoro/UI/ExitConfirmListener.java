/*
 * Dialog click handler that closes the activity held by the download task, whichever button was
 * pressed.
 */
package com.zalnoro.UI;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final ApkDownloadTask host;

    ExitConfirmListener(ApkDownloadTask host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.activity.finish();
    }
}

/*
 * Runnable posted when some contact is checked; its run method does nothing.
 */
package com.zalnoro.UI;

class CheckedStateOnRunnable implements Runnable {
    final CheckedStateUpdater parent;

    CheckedStateOnRunnable(CheckedStateUpdater updater) {
        parent = updater;
    }

    public void run() {
    }
}

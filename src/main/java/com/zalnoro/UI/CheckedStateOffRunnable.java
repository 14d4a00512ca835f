/*
 * Runnable posted when no contact is checked; its run method does nothing.
 */
package com.zalnoro.UI;

class CheckedStateOffRunnable implements Runnable {
    final CheckedStateUpdater parent;

    CheckedStateOffRunnable(CheckedStateUpdater updater) {
        parent = updater;
    }

    public void run() {
    }
}

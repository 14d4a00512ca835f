/*
 * Terminates the process with System.exit(0) when run; OnekeyLoginExitClickListener posts it with
 * a delay.
 */
package com.zalnoro.UI;

class ExitRunnable implements Runnable {
    final OnekeyLoginExitClickListener listener;

    ExitRunnable(OnekeyLoginExitClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        System.exit(0);
    }
}

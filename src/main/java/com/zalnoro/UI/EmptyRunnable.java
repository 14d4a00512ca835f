/*
 * A Runnable that does nothing, passed as the cancel action when a whole group is located.
 */
package com.zalnoro.UI;

class EmptyRunnable implements Runnable {

    final GroupLocateAllRunnable owner;

    EmptyRunnable(GroupLocateAllRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

    }
}

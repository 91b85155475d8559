/*
 * Runnable that, when run, calls execute on TaskRunner.target.
 */
package com.alvoria.emoji.android.task;

final class StartupTask implements Runnable {
    @Override
    public void run() {
        TaskRunner.target.execute();
    }

}

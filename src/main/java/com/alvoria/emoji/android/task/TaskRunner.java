package com.alvoria.emoji.android.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs the app's start-up work: keeps the task, and a StartupTask posted to the main thread
 * executes it.
 */
public final class TaskRunner {

    static AsyncTask<Void, Void, Void> target;

    public static void execute(AsyncTask<Void, Void, Void> task) {
        target = task;
        new Handler(Looper.getMainLooper()).post(new StartupTask());
    }
}

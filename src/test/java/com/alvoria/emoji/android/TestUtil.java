package com.alvoria.emoji.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.alvoria.emoji.android.db.DbHelper;

import server.ApiServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

public final class TestUtil {
    private TestUtil() {}

    /** Runs the main looper until cond holds or timeoutMs passes (loopj and Fresco post to it). */
    public static boolean idleMainUntil(BooleanSupplier cond, long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return true;
            if (System.currentTimeMillis() > deadline) return false;
            Thread.sleep(10);
        }
    }

    /** After setup() the window reports GONE and Fresco requests nothing: make it visible. */
    public static void makeWindowVisible(Activity activity) {
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the list to its last item and lets the scroll settle, as a user's fling would. */
    public static void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** Runs step while the stub server refuses connections, then starts it again on its port. */
    public static void withServerDown(Callable<?> step) throws Exception {
        int port = TestApplication.server.getAddress().getPort();
        TestApplication.server.stop(0);
        try {
            step.call();
        } finally {
            TestApplication.server = ApiServer.start(port);
        }
    }

    /** DbHelper keeps the first test's context and database: each test starts without it. */
    public static void resetDatabase() throws ReflectiveOperationException {
        Field instance = DbHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}

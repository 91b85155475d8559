// Stand-in for the Umeng analytics SDK, which can't be had here: page starts, page ends and
// events are only logged.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "analytics";

    /** A page starts. */
    public static void onPageStart(String page) {
        Log.i(TAG, "page start: " + page);
    }

    /** A page ends. */
    public static void onPageEnd(String page) {
        Log.i(TAG, "page end: " + page);
    }

    /** An event. */
    public static void onEvent(Context context, String event) {
        Log.i(TAG, "event: " + event);
    }
}

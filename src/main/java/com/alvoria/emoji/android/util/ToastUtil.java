/*
 * Shows a toast of a string resource through MyApplication.context, which is null until
 * MyApplication.onCreate has run.
 */
package com.alvoria.emoji.android.util;

import android.widget.Toast;

import com.alvoria.emoji.android.view.activity.MyApplication;

public class ToastUtil {

    public static void show(int resId, int duration) {
        Toast.makeText(MyApplication.context, resId, duration).show();
    }
}

/*
 * Every call reopens the same private preferences file, named by AppConfig.APP_NAME, and picks the
 * int, boolean or string accessor by the runtime type of the value passed.
 */
package com.alvoria.emoji.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvoria.emoji.android.config.AppConfig;

/**
 * The app's SharedPreferences, read and written with the type of the given value.
 */
public class PrefsUtil {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(AppConfig.APP_NAME, Context.MODE_PRIVATE);
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences prefs = prefs(context);
        // A key written as an int must be read with an Integer default; reading it as a string
        // makes getString throw ClassCastException.
        if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        }
        return prefs.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any other type, such as a Long, is stored as its text; null becomes the text "null".
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}

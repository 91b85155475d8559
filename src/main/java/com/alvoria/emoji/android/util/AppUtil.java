package com.alvoria.emoji.android.util;

import android.content.ContentValues;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.alvoria.emoji.android.db.DbContract;
import com.alvoria.emoji.android.db.DbHelper;

import org.json.JSONObject;

public class AppUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * True on a missing answer or a non-zero "code": then the answer's "msg" is toasted and the
     * given progress bar, if any, is hidden.
     */
    public static boolean isErrorResponse(Context context, JSONObject response, ProgressBar progressBar) {
        if (response != null && response.optInt("code", -1) == 0) {
            return false;
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        String msg = response == null ? null : response.optString("msg", null);
        if (!isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    /**
     * Favorites keep a copy of their folder's name: moves them to the folder's new name.
     */
    public static void renameFavoriteFile(Context context, String oldName, String newName) {
        ContentValues cv = new ContentValues();
        cv.put(DbContract.FAVORITE_FILE_NAME_COLUMN, newName);
        DbHelper.getInstance(context).getWritableDatabase().update(DbContract.FAVORITE_TABLE, cv,
                DbContract.FAVORITE_FILE_NAME_COLUMN + " = ? ", new String[]{oldName});
    }
}

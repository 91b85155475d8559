/*
 * The three public builders fill their own text view and then share show(), which labels and tags
 * the two buttons, wires cancel and shows the dialog. shareImage instead builds a plain item list
 * whose clicks ShareItemListener handles, using the folders that were read when the list was
 * built.
 */
package com.alvoria.emoji.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvoria.emoji.android.R;
import com.alvoria.emoji.android.bean.FileModel;
import com.alvoria.emoji.android.bean.ImageModel;
import com.alvoria.emoji.android.db.FileDao;
import com.alvoria.emoji.android.db.ImageDao;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.List;

/**
 * Shows the app's dialogs. In each, the view tagged Integer 1 is the confirm button, left for the
 * caller to listen to; the cancel button dismisses the dialog.
 */
public class DialogUtil {

    /** custom_alertdialog: a text and two buttons. */
    public static AlertDialog showConfirmDialog(Context context, View dialogView, int textRes, int cancelRes, int sureRes) {
        ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(textRes);
        // dialogView must contain dialog_text, dialog_cancle and dialog_sure; otherwise
        // findViewById returns null and the call on it throws.
        return show(context, dialogView, cancelRes, sureRes);
    }

    /** custom_alertdialog_tip: a given text and two buttons. */
    public static AlertDialog showTipDialog(Context context, View dialogView, String text, int cancelRes, int sureRes) {
        ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(text);
        return show(context, dialogView, cancelRes, sureRes);
    }

    /** custom_alertdialog_edit: an EditText, tagged Integer 2, holding text (may be null). */
    public static AlertDialog showEditDialog(Context context, View dialogView, String text, int cancelRes, int sureRes) {
        EditText edit = (EditText) dialogView.findViewById(R.id.dialog_edit);
        // The caller finds this field by tag 2 to read what the user typed.
        edit.setTag(2);
        edit.setText(text);
        return show(context, dialogView, cancelRes, sureRes);
    }

    private static AlertDialog show(Context context, View dialogView, int cancelRes, int sureRes) {
        TextView cancel = (TextView) dialogView.findViewById(R.id.dialog_cancle);
        TextView sure = (TextView) dialogView.findViewById(R.id.dialog_sure);
        cancel.setText(cancelRes);
        sure.setText(sureRes);
        // The caller finds the confirm button by tag 1 and sets its listener; show() gives it
        // none, so confirm does nothing until the caller does.
        sure.setTag(1);
        // The dialog is created before the cancel listener because that listener needs it in order
        // to dismiss it.
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setView(dialogView);
        cancel.setOnClickListener(new CancelListener(dialog));
        // Returned already showing, so the caller's confirm handler can dismiss it.
        dialog.show();
        return dialog;
    }

    /**
     * A list: "share" sends the image to WeChat friends and records it as latest; each folder
     * after it saves the image there and selects favButton.
     */
    public static AlertDialog shareImage(Activity activity, ImageModel image, View favButton) {
        FileDao fileDao = new FileDao(activity);
        List<FileModel> files = fileDao.getFiles();
        String[] names = fileDao.getFileNames();
        // Slot 0 is the share entry and the folders follow: with folders A and B the items are
        // share, A, B.
        String[] items = new String[names.length + 1];
        items[0] = activity.getString(R.string.share);
        System.arraycopy(names, 0, items, 1, names.length);
        // Tapping any item also dismisses this list dialog.
        return new AlertDialog.Builder(activity)
                .setItems(items, new ShareItemListener(activity, image, favButton, files))
                .show();
    }

    /**
     * Dismisses the one dialog it was created with.
     */
    static class CancelListener implements View.OnClickListener {
        final AlertDialog dialog;

        CancelListener(AlertDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }

    /**
     * files is the list read when the dialog opened, so a folder added after that is not offered
     * here.
     */
    static class ShareItemListener implements DialogInterface.OnClickListener {
        final Activity activity;
        final ImageModel image;
        final View favButton;
        final List<FileModel> files;

        ShareItemListener(Activity activity, ImageModel image, View favButton, List<FileModel> files) {
            this.activity = activity;
            this.image = image;
            this.favButton = favButton;
            this.files = files;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            ImageDao imageDao = new ImageDao(activity);
            String url = image.getHashCode();
            if (which == 0) {
                String title = activity.getString(R.string.share_title);
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withTitle(title).withText(title)
                        .withMedia(new UMImage(activity, url)).share();
                // Recorded as latest right after the share is started.
                imageDao.addLatest(url);
            } else {
                // which minus one steps back past the share entry: item 2 is files.get(1), folder
                // B. This relies on getFiles and getFileNames listing the folders in the same
                // order.
                imageDao.addFavorite(files.get(which - 1), url);
                favButton.setSelected(true);
            }
        }
    }
}

/*
 * Click handler that closes the prompt dialog it was given; Myservice.NetworkChangeReceiver sets
 * it on the dialog_sure text of the mobile-data prompt.
 */
package com.alvoria.emoji.android.service;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    final Myservice.NetworkChangeReceiver receiver;
    final AlertDialog dialog;

    DialogDismissListener(Myservice.NetworkChangeReceiver receiver, AlertDialog dialog){
        this.receiver = receiver;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

/*
 * Click handler that closes the prompt dialog it was given; Myservice.NetworkChangeReceiver sets
 * it on the dialog_cancle text of the mobile-data prompt.
 */
package com.alvoria.emoji.android.service;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {

    final Myservice.NetworkChangeReceiver receiver;
    final AlertDialog dialog;
    DialogCancelListener(Myservice.NetworkChangeReceiver receiver, AlertDialog dialog){
        this.receiver = receiver;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

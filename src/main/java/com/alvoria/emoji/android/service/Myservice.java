/*
 * A started service watches connectivity broadcasts and, when Wi-Fi is down but mobile data is
 * connected, shows a prompt over other apps that cannot be cancelled. onStartCommand registers a
 * NetworkChangeReceiver for CONNECTIVITY_ACTION and onDestroy unregisters it, so the
 * networkReceiver field holds the one live registration between the two calls. Each matching
 * broadcast builds a new dialog from custom_alertdialog. The dialog's two text views get the
 * dismiss and cancel listeners.
 */
package com.alvoria.emoji.android.service;

import android.app.AlertDialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alvoria.emoji.android.R;

public class Myservice extends Service {

    private NetworkChangeReceiver networkReceiver;

    public Myservice() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // A second start of the running service replaces the receiver it already registered.
        if (networkReceiver != null) unregisterReceiver(networkReceiver);
        networkReceiver = new NetworkChangeReceiver();
        registerReceiver(networkReceiver, filter);
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onStartCommand again and so registers a new receiver.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on onStartCommand having run first, since that is the only place networkReceiver
        // is set.
        unregisterReceiver(networkReceiver);
    }

    /**
     * Inner class, so each receiver belongs to one service instance. Each broadcast reads the
     * current state from ConnectivityManager instead of from the intent's extras.
     */
    class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobNetInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            // The prompt appears only when Wi-Fi is down and mobile is up. Having no network is
            // only logged, and a Wi-Fi connection does nothing.
            // A device without a mobile radio has no mobile network info.
            if (!wifiNetInfo.isConnected() && mobNetInfo != null && mobNetInfo.isConnected()){
                Log.e("bbbbbbbbbb","TYPE_MOBILE");

                LayoutInflater inflater = LayoutInflater.from(context);
                View actionView = inflater.inflate(R.layout.custom_alertdialog, null);
                TextView dialog_text = (TextView) actionView.findViewById(R.id.dialog_text);
                TextView dialog_cancle = (TextView) actionView.findViewById(R.id.dialog_cancle);
                TextView dialog_sure = (TextView) actionView.findViewById(R.id.dialog_sure);
                dialog_text.setText(R.string.mobile_tip);
                dialog_cancle.setText(R.string.never_tip);
                dialog_sure.setText(R.string.I_Know);
                AlertDialog dialog = new AlertDialog.Builder(context).create();
                // TYPE_SYSTEM_ALERT lets the dialog show from a service context, which has no
                // activity window. Showing a window of this type needs the system alert window
                // permission.
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                // With outside touches and the back key both disabled, only the two text views'
                // listeners can dismiss the dialog.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.setView(actionView);
                dialog.show();

                // Both listeners only dismiss the dialog and keep no state, so the prompt appears
                // again on the next matching broadcast.
                dialog_sure.setOnClickListener(new DialogDismissListener(this,dialog));
                dialog_cancle.setOnClickListener(new DialogCancelListener(this,dialog));

            } else if ((mobNetInfo == null || !mobNetInfo.isConnected()) && !wifiNetInfo.isConnected()){
                Log.e("bbbbbbbbbb","NO NETWORK");
            }
        }
    }
}

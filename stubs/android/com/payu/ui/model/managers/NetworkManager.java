/* Stand-in for PayU CheckoutPro (a billing service, not rebuilt here): watches for the network to come
   back while the checkout shows its no-internet snackbar. */
package com.payu.ui.model.managers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.payu.ui.model.utils.SnackbarUtils;

public class NetworkManager {
    /** The receiver registered last. */
    public static NetworkChangeReceiver networkReceiver;

    /** When a network is connected again, takes the snackbar away and stops listening. */
    public static class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (SnackbarUtils.snackbar != null) {
                    SnackbarUtils.snackbar.dismiss();
                    SnackbarUtils.snackbar = null;
                }
                context.getApplicationContext().unregisterReceiver(this);
            }
        }
    }
}

/*
 * Keeps one NetworkStatus snapshot of the device's active network and pushes it to a listener on
 * each received broadcast. The constructor reads the active network once, so getNetworkStatus has
 * a value before any broadcast arrives. onReceive refreshes that same object and then calls the
 * listener.
 */
package com.solsalor.sdk.filedownloader.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityReceiver extends BroadcastReceiver {

    private final ConnectivityManager connectivityManager;
    private final NetworkStatusListener listener;
    private NetworkStatus networkStatus;

    public ConnectivityReceiver(Context context, final NetworkStatusListener listener) {
        this.listener = listener;
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        final NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        networkStatus = new NetworkStatus(activeNetwork);
    }

    public NetworkStatus getNetworkStatus() {
        return networkStatus;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // The shared object is updated rather than replaced, so a reference taken earlier from
        // getNetworkStatus also sees the new state.
        networkStatus.setNetworkInfo(activeNetwork);
        listener.onNetworkStatusChanged(networkStatus);
    }
}

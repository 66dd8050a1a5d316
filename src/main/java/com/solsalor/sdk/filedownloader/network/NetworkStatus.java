/*
 * Wraps a NetworkInfo that may be null and answers questions about its type and state, returning
 * false for every query when it is null. Wi-Fi and mobile are told apart only by the Wi-Fi type
 * check: any available network that is not Wi-Fi counts as mobile. The connected variants combine
 * that split with the plain connected flag.
 */
package com.solsalor.sdk.filedownloader.network;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkStatus {
    private NetworkInfo networkInfo;

    public NetworkStatus(final NetworkInfo networkInfo) {
        setNetworkInfo(networkInfo);
    }

    public NetworkInfo getNetworkInfo() {
        return networkInfo;
    }

    public void setNetworkInfo(NetworkInfo networkInfo) {
        this.networkInfo = networkInfo;
    }

    public boolean isWifiAvailable() {
        if (networkInfo != null) {
            switch (networkInfo.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    return isAvailable();
                default:
                    return false;
            }
        }
        return false;
    }

    public boolean isMobileAvailable() {
        // Any available non-Wi-Fi type yields true here, while an available Wi-Fi network yields
        // false.
        return networkInfo != null && !isWifiAvailable() ? isAvailable() : false;
    }

    public boolean isConnected() {
        return (networkInfo != null) ? networkInfo.isConnected() : false;
    }

    public boolean isWifiConnected() {
        return isWifiAvailable() && isConnected();
    }

    public boolean isMobileConnected() {
        return isMobileAvailable() && isConnected();
    }

    public boolean isAvailable() {
        return (networkInfo != null) ? networkInfo.isAvailable() : false;
    }

    public boolean isRoaming() {
        return (networkInfo != null) ? networkInfo.isRoaming() : false;
    }

    @Override
    public String toString() {
        // String concatenation turns a null networkInfo into the text "null" instead of throwing.
        return "" + networkInfo;
    }
}

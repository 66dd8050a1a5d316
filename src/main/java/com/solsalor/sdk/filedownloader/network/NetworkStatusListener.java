/*
 * Callback that receives the shared NetworkStatus each time a connectivity broadcast is handled.
 */
package com.solsalor.sdk.filedownloader.network;

public interface NetworkStatusListener {
    void onNetworkStatusChanged(NetworkStatus networkStatus);
}

package com.solsalor.sdk.obbdownloader.mediator;

import android.os.Messenger;

import com.solsalor.sdk.obbdownloader.DownloadProgressInfo;

/**
 * Callbacks from the download service to its client; an interface, so it can be proxied.
 */
public interface IDownloaderClient {
    void onServiceConnected(Messenger m);

    void onDownloadStateChanged(int newState);

    void onDownloadProgress(DownloadProgressInfo progress);
}

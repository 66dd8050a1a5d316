package com.solsalor.sdk.obbdownloader.mediator;

import android.os.Messenger;

/**
 * Requests a client sends to the download service.
 */
public interface IDownloaderService {
    void requestAbortDownload();

    void requestPauseDownload();

    void requestContinueDownload();

    void requestDownloadStatus();

    void setDownloadFlags(int flags);

    void onClientUpdated(Messenger clientMessenger);
}

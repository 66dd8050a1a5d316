/*
 * Stores every incoming state and progress update, then forwards it through a proxy that
 * DownloaderClientMarshaller.CreateProxy builds from the client's Messenger. Because the last
 * values are kept, a client attached later through setMessenger can be brought up to date by
 * calling resendState and resendProgress.
 */
package com.solsalor.sdk.obbdownloader;

import android.os.Messenger;
import android.util.Log;

import com.solsalor.sdk.obbdownloader.mediator.IDownloaderClient;

/**
 * Keeps the last download state and progress and forwards them to the connected client.
 */
public class DownloadClientRelay implements IDownloaderClient {

    private static final String LOG_TAG = "FlexionDS-" + DownloadClientRelay.class.getSimpleName();

    private IDownloaderClient client;

    private DownloadProgressInfo lastProgress;
    /**
     * Starts at 1, so resendState before any update reports state 1.
     */
    private int lastState = 1;

    void resendState() {
        Log.d(LOG_TAG, "resendState() called");
        if (null != client) {
            client.onDownloadStateChanged(lastState);
        }
    }

    void setMessenger(Messenger m) {
        Log.d(LOG_TAG, "setMessenger() called");
        client = DownloaderClientMarshaller.CreateProxy(m);
    }

    void resendProgress() {
        // Nothing is sent until a client is set and at least one progress update has arrived.
        if (null != client && null != lastProgress) {
            client.onDownloadProgress(lastProgress);
        }
    }

    @Override
    public void onDownloadProgress(DownloadProgressInfo progress) {
        Log.v(LOG_TAG, "onDownloadProgress("
                + progress.getTotalFileSize() + ", "
                + progress.getProgress() + ", "
                + progress.getRemainingTime() + ", "
                + progress.getDownloadSpeed() + ") called");

        lastProgress = progress;
        resendProgress();
    }

    @Override
    public void onDownloadStateChanged(int newState) {
        Log.v(LOG_TAG, "onDownloadStateChanged(" + newState + ") called");

        lastState = newState;
        if (null != client) {
            client.onDownloadStateChanged(newState);
        }
    }

    @Override
    public void onServiceConnected(Messenger m) {

    }
}

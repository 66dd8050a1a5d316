/*
 * Bridges a bound download service and a progress view. Service callbacks arrive through the
 * IDownloaderClient methods and go to the view. The IDownloaderService methods pass the view's
 * requests on to a service proxy, and they do nothing until onServiceConnected creates that proxy.
 * setStub must be called before connect, because onServiceConnected and the finishing state change
 * use the stub directly.
 */
package com.solsalor.sdk.obbdownloader.flow;

import android.app.Activity;
import android.os.Messenger;
import android.util.Log;

import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.sdk.obbdownloader.DownloadProgressInfo;
import com.solsalor.sdk.obbdownloader.DownloaderServiceMarshaller;
import com.solsalor.sdk.obbdownloader.mediator.IDownloaderClient;
import com.solsalor.sdk.obbdownloader.mediator.IDownloaderService;
import com.solsalor.sdk.obbdownloader.mediator.IStub;
import com.solsalor.sdk.obbdownloader.phase.DownloadPhase;
import com.solsalor.sdk.obbdownloader.ui.DownloadProgressView;

/**
 * Connects the download service with the progress view and tells the flow when the
 * download has finished.
 */
public class DownloaderClient implements IDownloaderClient, IDownloaderService {

    private static final String TAG = "FlexionSM-" + DownloaderClient.class.getSimpleName();

    private final Activity activity;
    private final DownloadProgressView progressListener;
    /**
     * Proxy to the remote service, built in onServiceConnected; every forwarding method skips its
     * call while this is still null.
     */
    private IDownloaderService service;

    // the stored download state, updated from the DownloaderService
    private int downloadState;

    // the callback object for the state machine to continue when the download is finished
    private final FlowListener stateCallback;

    /**
     * Binds to the service and supplies the messenger the service calls back on; with none set,
     * connect and disconnect do nothing.
     */
    private IStub stub;

    public DownloaderClient(Activity activity, DownloadProgressView progressListener, FlowListener stateCallback) {
        this.activity = activity;
        this.progressListener = progressListener;
        this.stateCallback = stateCallback;
    }


    void connect() {
        if (stub != null) {
            stub.connect(activity);
        }
    }

    public void setStub(IStub stub) {
        this.stub = stub;
    }

    void disconnect() {
        if (stub != null) {
            stub.disconnect(activity);

        }
    }

    /**
     * Last state received from the service, or the field default 0 before any update arrives.
     */
    int getDownloadState() {
        return downloadState;
    }

    @Override
    public void onClientUpdated(Messenger clientMessenger) {
        if (service != null) {
            service.onClientUpdated(clientMessenger);
        }
    }

    @Override
    public void onDownloadProgress(DownloadProgressInfo progress) {
        progressListener.updateProgress(progress);
    }

    @Override
    public void onDownloadStateChanged(int newState) {
        downloadState = newState;
        progressListener.updateState(downloadState);
        // Only state 5 ends the step here: the flow gets FINISHED, and the stub then disconnects
        // so no further callbacks reach this client.
        if (5 == newState) {
            stateCallback.onLifecycleEvent(DownloadPhase.FINISHED);
            stub.disconnect(activity);
        }
    }

    @Override
    public void onServiceConnected(Messenger m) {
        Log.d(TAG, "onServiceConnected()");
        // From here on the request methods reach the service instead of returning silently.
        service = DownloaderServiceMarshaller.CreateProxy(m);
        service.setDownloadFlags(1);
        // Registers this client's messenger so the service sends progress and state back to it.
        service.onClientUpdated(stub.getMessenger());
    }

    @Override
    public void requestAbortDownload() {
        if (service != null) {
            service.requestAbortDownload();
        }
    }

    @Override
    public void requestContinueDownload() {
        if (service != null) {
            service.requestContinueDownload();
        }
    }

    @Override
    public void requestDownloadStatus() {
        if (service != null) {
            service.requestDownloadStatus();
        }
    }

    @Override
    public void requestPauseDownload() {
        if (service != null) {
            service.requestPauseDownload();
        }
    }

    @Override
    public void setDownloadFlags(int flags) {
        if (service != null) {
            service.setDownloadFlags(flags);
        }
    }
}

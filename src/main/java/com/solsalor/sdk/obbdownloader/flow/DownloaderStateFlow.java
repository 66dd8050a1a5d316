/*
 * Runs the download step. handle starts the service if needed and builds one DownloaderClient
 * wired to the progress view. The FlowEvent methods then reuse that client: start and stop connect
 * and disconnect it, resume and orientation changes show the view again and refresh its status,
 * and back may end the flow. Each of them returns early while client is null, which happens when
 * nothing needed downloading or the service could not be started.
 */
package com.solsalor.sdk.obbdownloader.flow;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.client.ui.UiThreadProxyHandler;
import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.dialog.ViewHost;
import com.solsalor.client.sunshine.flow2.FlowEvent;
import com.solsalor.client.sunshine.flow2.FlowHandler;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.sdk.obbdownloader.DownloaderClientMarshaller;
import com.solsalor.sdk.obbdownloader.mediator.IDownloaderClient;
import com.solsalor.sdk.obbdownloader.mediator.IStub;
import com.solsalor.sdk.obbdownloader.phase.DownloadPhase;
import com.solsalor.sdk.obbdownloader.service.AlarmDownloaderService;
import com.solsalor.sdk.obbdownloader.ui.DownloadProgressView;
import com.solsalor.sdk.obbdownloader.ui.NotificationChannelType;

/**
 * Flow step that starts the download service if a download is required and shows the
 * download progress view, connected to the service through a {@link DownloaderClient}.
 */
public class DownloaderStateFlow implements FlowHandler {

    private static final String TAG = "FlexionSM-" + DownloaderStateFlow.class.getSimpleName();

    /**
     * Set only in handle and shared by all the event methods.
     */
    DownloaderClient client;

    /**
     * True for any value outside 1 to 5; for example, 0 and 7 give true, and 3 gives false.
     */
    private boolean isUnknownState(int currentState) {
        return currentState != 1 &&
                currentState != 2 &&
                currentState != 3 &&
                currentState != 4 &&
                currentState != 5;
    }

    @Override
    public void handle(final Activity activity, final ValueStore stateValues, final Screen screen, final FlowListener stateCallback, final Object... args) {

        Intent launchIntent = new Intent();
        try {
            // Only a non-zero result sets up the view and client. On zero nothing is shown, client
            // stays null and the download counts as finished.
            if (DownloaderClientMarshaller.startDownloadServiceIfRequired(activity, launchIntent, AlarmDownloaderService.class) != 0) {
                final ClientComponent cc = ClientContextImpl.requireInstance();
                final ViewHost vh = cc.getAppDelegate();
                // The progress screen is shown before the client exists, and the client then gets
                // this same view.
                DownloadProgressView dpv = (DownloadProgressView) cc.getClientModuleService().getScreen(NotificationChannelType.DOWNLOADER);
                vh.show(dpv, stateCallback, screen, activity);
                // Giving the client the flow's callback lets state 5 raise FINISHED for this step.
                client = new DownloaderClient(activity, dpv, stateCallback);
                // The view's requests go through the client, which drops them until the service
                // connects.
                dpv.setDownloaderService(client);

                // service callbacks reach the client through a proxy
                IDownloaderClient clientProxy = (IDownloaderClient) UiThreadProxyHandler.createProxy(client, IDownloaderClient.class, cc);
                // The stub wraps the proxy rather than the raw client, and it must be set before
                // connect, since connect and onServiceConnected use it.
                IStub clientStub = DownloaderClientMarshaller.CreateStub(clientProxy, AlarmDownloaderService.class);
                client.setStub(clientStub);
                client.connect();
                // Does nothing if the service proxy does not exist yet, because the client checks
                // for a null service.
                client.requestDownloadStatus();
            } else {
                stateCallback.onLifecycleEvent(DownloadPhase.FINISHED);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Only logged; no phase is reported, so the flow stays in this step.
            Log.e(TAG, "Unable to start downloader service!", e);
        }
    }

    @FlowEvent(events = {"onStart"})
    public void onStart(Activity activity, ValueStore aVals, Screen aScreen, FlowListener stateCallback, Object... args) {
        // Rebinds to the service after onStop unbound it.
        if (client != null) {
            client.connect();
        }
    }

    @FlowEvent(events = "onStop")
    public void onStop(final Activity activity, final ValueStore stateValues, final Screen aScreen, final FlowListener stateCallback, final Object... args) {
        if (client != null) {
            client.disconnect();
        }
    }

    @FlowEvent(events = {"back"})
    public void onBack(Activity activity, final ValueStore stateValues, final Screen aScreen, final FlowListener stateCallback, final Object... args) {

        // Back reports EXIT_FAILED_DOWNLOAD only for a state outside 1 to 5, including the initial
        // 0 before any update arrives; otherwise back does nothing.
        // client is null if handle set nothing up.
        if (client == null) {
            return;
        }
        int currentState = client.getDownloadState();
        if (isUnknownState(currentState)) {
            stateCallback.onLifecycleEvent(DownloadPhase.EXIT_FAILED_DOWNLOAD);
        }
    }

    /**
     * Shows the progress screen again for the current activity, relinks it to the existing client
     * and asks for the status so the view catches up.
     */
    @FlowEvent(events = {"onOrientationChanged", "resumeFlow"})
    public void onResume(Activity activity, ValueStore aVals, Screen aScreen, FlowListener stateCallback, Object... args) {

        if (client == null) {
            return;
        }
        final ClientComponent cc = ClientContextImpl.requireInstance();
        final ViewHost vh = cc.getAppDelegate();
        DownloadProgressView dpv = (DownloadProgressView) cc.getClientModuleService().getScreen(NotificationChannelType.DOWNLOADER);
        vh.show(dpv, stateCallback, aScreen, activity);
        dpv.setDownloaderService(client);
        client.requestDownloadStatus();
    }
}

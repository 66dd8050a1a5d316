/*
 * Checks connectivity once, when the step runs. With Wi-Fi or mobile data connected it reports
 * DOWNLOAD_REQUIRED; otherwise it shows the no-connection screen and the flow waits there. The
 * status-change callback is empty, so a connection that comes up later does not advance this step.
 */
package com.solsalor.sdk.obbdownloader.flow;

import android.app.Activity;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.dialog.ViewHost;
import com.solsalor.client.sunshine.flow2.FlowHandler;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.sdk.filedownloader.network.ConnectivityReceiver;
import com.solsalor.sdk.filedownloader.network.NetworkStatus;
import com.solsalor.sdk.filedownloader.network.NetworkStatusListener;
import com.solsalor.sdk.obbdownloader.phase.DownloadPhase;
import com.solsalor.sdk.obbdownloader.ui.NoConnectionView;
import com.solsalor.sdk.obbdownloader.ui.NotificationChannelType;

public class NetworkCheckFlow implements FlowHandler, NetworkStatusListener {

    private final boolean enabled = true;

    @Override
    public void onNetworkStatusChanged(NetworkStatus status) {

    }

    /**
     * True if either connection is up; for example, Wi-Fi off with mobile on gives true.
     */
    private boolean needsDownload(NetworkStatus status) {
        return status.isWifiConnected() || status.isMobileConnected();
    }

    @Override
    public void handle(final Activity activity, final ValueStore aVals, final Screen aScreen, final FlowListener stateCallback, final Object... args) {

        // The receiver is used here only to read the current status, with this object given as its
        // listener.
        ConnectivityReceiver cr = new ConnectivityReceiver(activity, this);
        NetworkStatus networkStatus = cr.getNetworkStatus();

        if (!needsDownload(networkStatus)) {
            final ClientComponent cc = ClientContextImpl.requireInstance();
            final ViewHost vh = cc.getAppDelegate();
            final NoConnectionView noConnectionView = (NoConnectionView) cc.getClientModuleService().getScreen(NotificationChannelType.NO_CONNECTION);
            vh.show(noConnectionView, stateCallback, aScreen, activity);
        } else {
            stateCallback.onLifecycleEvent(DownloadPhase.DOWNLOAD_REQUIRED);
        }
    }
}

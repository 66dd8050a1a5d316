/*
 * Declares the downloader's transition table, in which each LaunchTarget maps a step class and a
 * DownloadPhase id to the step launched next.
 */
package com.solsalor.sdk.obbdownloader.flow;

import com.solsalor.client.sunshine.LaunchTarget;
import com.solsalor.client.sunshine.state.AbstractErrorState;
import com.solsalor.sdk.obbdownloader.phase.DownloadPhase;

import java.util.ArrayList;
import java.util.List;

public class DownloaderFlow extends AbstractErrorState {
    private final List transitions = new ArrayList<>();

    public DownloaderFlow() {
        // A required download first passes the network check, while an already finished one goes
        // straight to the no-op handler.
        transitions.add(new LaunchTarget(ObbCheckAction.class, DownloadPhase.DOWNLOAD_REQUIRED.getId(), NetworkCheckFlow.class));
        transitions.add(new LaunchTarget(ObbCheckAction.class, DownloadPhase.FINISHED.getId(), NoOpFlowHandler.class));
        transitions.add(new LaunchTarget(NetworkCheckFlow.class, DownloadPhase.DOWNLOAD_REQUIRED.getId(), DownloaderStateFlow.class));
        // Both the no-connection path and a failed download end in FinishAction.
        transitions.add(new LaunchTarget(NetworkCheckFlow.class, DownloadPhase.NO_CONNECTION_ACKNOWLEDGE.getId(), FinishAction.class));
        transitions.add(new LaunchTarget(DownloaderStateFlow.class, DownloadPhase.FINISHED.getId(), NoOpFlowHandler.class));
        transitions.add(new LaunchTarget(DownloaderStateFlow.class, DownloadPhase.EXIT_FAILED_DOWNLOAD.getId(), FinishAction.class));
    }

    /**
     * Returns the field itself, so every caller gets the same list.
     */
    @Override
    public List getTransitions() {
        return transitions;
    }
}

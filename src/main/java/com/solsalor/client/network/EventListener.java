package com.solsalor.client.network;

import com.solsalor.client.analytics.event.RequestEvent;

/**
 * Event listener for network event recording.
 */
public interface EventListener {

    /**
     * Called with each request event that should be recorded.
     */
    void onEvent(RequestEvent event);
}

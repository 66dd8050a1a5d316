/*
 * Reports one DRM authorisation with its channel, provider and consumer ids, its status and a UTC
 * creation stamp, and marks itself as high priority. The parameters are built fresh on each
 * request, and the inherited getParameters then adds the product fields.
 */
package com.solsalor.client.analytics.event;

import java.util.HashMap;
import java.util.Map;

/**
 * Event for a DRM authorisation.
 *
 * It holds the channel id, the provider id, the consumer id and the authorisation status.
 */
public class ClientDrmAuthEvent extends FlexionAnalyticsEvent {

    private final String channelId;
    private final String providerId;
    private final String consumerId;
    private final AuthStatus authStatus;

    public ClientDrmAuthEvent(String channelId, String providerId, String consumerId, AuthStatus authStatus) {
        this.channelId = channelId;
        this.providerId = providerId;
        this.consumerId = consumerId;
        this.authStatus = authStatus;
    }

    @Override
    public String getName() {
        return "clientDrmAuthEvent";
    }

    @Override
    Map getEventParameters() {
        Map parameters = new HashMap();

        // The stamp is taken when the parameters are built, not when the event is constructed, so
        // two calls can give two different times.
        String created = getCurrentTimeInUTC();
        parameters.put("created", created);

        parameters.put("channelId", channelId);
        parameters.put("providerId", providerId);
        parameters.put("consumerId", consumerId);
        // A null authStatus throws NullPointerException here.
        parameters.put("authStatus", authStatus.getValue());

        return parameters;
    }

    @Override
    public Priority getPriority() {
        return Priority.HIGH;
    }
}

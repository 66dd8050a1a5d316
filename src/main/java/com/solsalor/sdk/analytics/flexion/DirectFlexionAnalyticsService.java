/*
 * Sends analytics events straight to the backend through the shared component's HTTP client, on
 * the calling thread. logEvent builds a KeyValueBundle only when the params carry an
 * "fas-priority" value other than SKIP; otherwise the event is dropped. Any exception from the
 * dispatch is logged and not passed to the caller. initialise must run first so that sdkComponent
 * is set. Timed events, errors and sessions are logged and skipped.
 */
package com.solsalor.sdk.analytics.flexion;

import android.content.Context;
import android.util.Log;

import com.solsalor.client.analytics.AnalyticsServiceProvider;
import com.solsalor.client.analytics.event.FlexionAnalyticsEvent;
import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.shared.ErrorCodeException;
import com.solsalor.shared.flow.TranscodableHashMap;
import com.solsalor.shared.flow.state.FlowStatus;
import com.solsalor.shared.flow.state.KeyValueBundle;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Implementation of {@link AnalyticsServiceProvider} which sends analytics events directly to the
 * backend.
 */

public class DirectFlexionAnalyticsService implements AnalyticsServiceProvider {

    private static final String PROVIDER = "flexion";
    private static final String NAME = "Flexion Analytics";
    private static final String TAG = "FlexionFAS-FlexionAnalyticsService";

    @SuppressWarnings("unused")
    private Context context;

    private ClientComponent sdkComponent;
    private ScheduledExecutorService executor;

    @SuppressWarnings("unchecked")
    private KeyValueBundle createEvent(String name, Map params) {

        Log.v(TAG, "Event: '" + name + "'");

        KeyValueBundle event = null;
        // The priority must be a String naming a Priority constant: a value of another type throws
        // ClassCastException, and an unknown name throws IllegalArgumentException from valueOf.
        // For example, a missing key or "SKIP" returns null, and any other constant name builds
        // the event.
        final String flexionPriority = (String) params.get("fas-priority");

        if (flexionPriority != null
            && FlexionAnalyticsEvent.Priority.valueOf(flexionPriority) != FlexionAnalyticsEvent.Priority.SKIP) {

            // The params are copied into a TranscodableHashMap under the event name, giving the
            // bundle that sendEvent dispatches.
            event = new KeyValueBundle(name, new TranscodableHashMap(params));
        } else {
            Log.v(TAG, "Skip processing event: '" + name + "'");
        }
        return event;
    }

    private void sendEvent(FlowStatus event) throws ErrorCodeException {

        // Requires sdkComponent, which is null until initialise runs.
        sdkComponent.getHttpClient().dispatch(event);
    }

    @Override
    public void configure(@SuppressWarnings("rawtypes") Map properties) {
        
    }

    @Override
    public String getName() {

        Log.v(TAG, "getName called");

        return NAME;
    }

    @Override
    public void initialise(Context context) {

        Log.v(TAG, this.getClass().getSimpleName() + " is initialized");

        this.context = context;

        // Reuses the existing client component when there is one, and otherwise creates it from
        // the context passed in.
        if (ClientContextImpl.isInitialized()) {

            this.sdkComponent = ClientContextImpl.requireInstance();

        } else {
            
            this.sdkComponent = ClientContextImpl.getOrCreate(context);

        }
    }

    @Override
    public void endTimedEvent(String name) {

        Log.v(TAG, "Skip processing: Timed event is not supported.");
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void logError(String severity, String tac, String message) {

        Log.v(TAG, "Skip processing: logError is not supported.");
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void logEvent(final String name, final Map params, boolean timed) {

        // The params must be non-null, because this log line calls entrySet on them before any
        // other check.
        Log.v(TAG, "directLogEvent called with name: " + name + " params: "
            + Arrays.toString(params.entrySet().toArray()));

        if (timed) {
            Log.d(TAG, "Timed event is not supported.");
        }

        // A null result means the priority was missing or SKIP, and nothing is sent.
        KeyValueBundle event = createEvent(name, params);

        if (event == null) {

            Log.v(TAG, "Skip processing event.");

        } else {

            try {

                this.sendEvent(event);

            } catch (final Exception e) {

                Log.e(TAG, "Error sending events to the backend.", e);
            }
        }
    }

    @Override
    public void startSession(Context context) {

        Log.v(TAG, "Skip processing: startSession is not supported.");
    }

    @Override
    public void endSession(Context context) {

        Log.v(TAG, "Skip processing: endSession is not supported.");
    }

    @Override
    public String getProvider() {

        Log.v(TAG, "getProvider called");
        return PROVIDER;
    }
}

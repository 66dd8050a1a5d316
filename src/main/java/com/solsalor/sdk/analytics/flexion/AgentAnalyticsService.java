/*
 * Sends analytics events to an Android service. Each logEvent packs the name and params into a
 * bundle and starts FlexionAnalyticsAgentService with it. initialise schedules a FlushEventsTask
 * that first runs 10 seconds later and then runs 90 seconds after each previous run ends.
 * initialise must run before logEvent, because it sets the context used to start the service, and
 * before the first flush, which reads sdkComponent. Timed events, errors and sessions are logged
 * and skipped.
 */
package com.solsalor.sdk.analytics.flexion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.solsalor.client.analytics.AnalyticsServiceProvider;
import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.sdk.analytics.flexion.agent.FlexionAnalyticsAgentService;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AgentAnalyticsService implements AnalyticsServiceProvider {

    private static final String PROVIDER = "flexion";
    private static final String NAME = "Flexion Analytics";
    private static final String TAG = "FlexionFAS-FlexionAnalyticsService";

    private Context context;
    private ScheduledExecutorService executor;
    /**
     * Package-private so FlushEventsTask can read the component on each run.
     */
    ClientComponent sdkComponent;
    
    private Bundle createBundle(final String name, @SuppressWarnings("rawtypes") final Map params) {
        Bundle bundle = new Bundle();

        // The params map is cast to Serializable, so a map type that does not implement it throws
        // ClassCastException here.
        bundle.putSerializable("params", (Serializable) params);
        bundle.putString("name", name);

        return bundle;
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

        Log.v(TAG, "Initialize called");

        this.context = context;

        // Reuses the existing client component when there is one, and otherwise creates it from
        // the context passed in.
        if (ClientContextImpl.isInitialized()) {

            this.sdkComponent = ClientContextImpl.requireInstance();

        } else {
            
            this.sdkComponent = ClientContextImpl.getOrCreate(context);

        }

        // A single scheduler thread runs all flush tasks.
        this.executor = Executors.newScheduledThreadPool(1);
        executor.scheduleWithFixedDelay(new FlushEventsTask(this, context), 10, 90, TimeUnit.SECONDS);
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

        Log.v(TAG, "logEvent called");

        // The timed flag only adds a log line, and the event is still sent as an untimed one.
        if (timed) {
            Log.d(TAG, "Timed event is not supported.");
        }

        Bundle bundle = createBundle(name, params);

        Intent intent = new Intent(context, FlexionAnalyticsAgentService.class);
        intent.putExtras(bundle);

        context.startService(intent);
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

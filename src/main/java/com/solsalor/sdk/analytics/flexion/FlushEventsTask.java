/*
 * Periodic task run by AgentAnalyticsService's scheduler. When the shared store reports a Wi-Fi or
 * mobile network, it starts FlexionAnalyticsAgentService with the "flush" action; for any other
 * network type, it does nothing.
 */
package com.solsalor.sdk.analytics.flexion;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.solsalor.sdk.analytics.flexion.agent.FlexionAnalyticsAgentService;
import com.solsalor.shared.c.NetworkType;

class FlushEventsTask implements Runnable {

    final Context context;
    final AgentAnalyticsService owner;

    FlushEventsTask(AgentAnalyticsService owner, final Context context) {
        super();
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void run() {

        Log.v("FlexionFAS-FlexionAnalyticsService", "Flush events");

        // Reads the owner's component on every run, so the owner's initialise must have set it
        // before the task was scheduled.
        NetworkType networkType = owner.sdkComponent.getSharedStore2().getNetworkType();

        if (networkType == NetworkType.WIFI
                || networkType == NetworkType.MOBILE) {

            Log.v("FlexionFAS-FlexionAnalyticsService", "Start flushing events");

            Intent intent = new Intent(context, FlexionAnalyticsAgentService.class);
            intent.setAction("flush");

            context.startService(intent);
        }
    }
}

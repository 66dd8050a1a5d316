/*
 * Forwards analytics calls to every provider registered under the analytics service type, except
 * those excluded in shared config. The constructor builds the provider set once and initialises
 * each member. Every other method loops over that set and passes the same arguments to each
 * provider. If loading fails, the set is left empty, so later calls do nothing instead of failing.
 */
package com.solsalor.client.analytics;

import android.content.Context;

import com.solsalor.client.analytics.event.AnalyticsEvent;
import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.client.spi.ServiceLoaderException;
import com.solsalor.client.spi.ServiceRegistry;
import com.solsalor.shared.SharedKeys;
import com.solsalor.shared.c.b.HashMapValue;
import com.solsalor.shared.flow.TranscodableHashMap;
import com.solsalor.util.StringUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class FlexionAnalytics {
    private static final String SERVICE_TYPE_ANALYTICS = "analytics";
    /**
     * Providers that survived exclusion. It starts empty so it is never null, even if the
     * constructor's try block fails partway.
     */
    private Set analyticsServiceProviders;

    public FlexionAnalytics(final Context context, final ServiceRegistry serviceRegistry) {
        super();
        this.analyticsServiceProviders = new HashSet();
        try {
            // Excluded providers are the values of a shared config map, which defaults to an empty
            // map. An already initialised client context is reused; otherwise one is created from
            // this Context.
            final Collection values = (ClientContextImpl.isInitialized()
                    ? ClientContextImpl.requireInstance()
                    : ClientContextImpl.getOrCreate(context)).getSharedConfig().getMap(SharedKeys.EXCLUDED_ANALYTICS_PROVIDERS, new HashMapValue(SharedKeys.EXCLUDED_ANALYTICS_PROVIDERS, TranscodableHashMap.EMPTY)).getMap().values();
            // Replaces the empty placeholder with the registry's set for this type; the removals
            // below change this set in place.
            this.analyticsServiceProviders = serviceRegistry.getServiceNames("analytics");
            final Iterator<AnalyticsServiceProvider> iterator = this.analyticsServiceProviders.iterator();
            while (iterator.hasNext()) {
                // A provider is dropped when its getProvider() value equals any value in the
                // excluded map, e.g. an excluded map {a=X} removes the provider whose
                // getProvider() returns X.
                if (values.contains(iterator.next().getProvider())) {
                    iterator.remove();
                }
            }
            this.initialiseServices(context);
        }
        catch (ServiceLoaderException ex) {
            // Any ServiceLoaderException discards partial work, including providers already
            // filtered or initialised, and leaves an empty set.
            this.analyticsServiceProviders = new HashSet();
        }
    }

    private void initialiseServices(final Context context) {
        for (final AnalyticsServiceProvider analyticsServiceProvider : (Set<AnalyticsServiceProvider>) this.analyticsServiceProviders) {
            try {
                // A provider whose initialise throws stays in the set and still receives all later
                // calls.
                analyticsServiceProvider.initialise(context);
            }
            catch (AnalyticsException ex) {
            }
        }
    }

    public void endSession(final Context context) {
        final Iterator<AnalyticsServiceProvider> iterator = this.analyticsServiceProviders.iterator();
        while (iterator.hasNext()) {
            iterator.next().endSession(context);
        }
    }

    public void endTimedEvent(final String eventName) {
        for (final AnalyticsServiceProvider analyticsServiceProvider : (Set<AnalyticsServiceProvider>) this.analyticsServiceProviders) {
            analyticsServiceProvider.endTimedEvent(eventName);
        }
    }

    public void log(final AnalyticsEvent analyticsEvent) {
        // Events sent through this path are never timed.
        this.logEvent(analyticsEvent.getName(), analyticsEvent.getParameters(), false);
    }

    public void logError(final String callingClass, final String errorCode, final String errorMessage) {
        for (final AnalyticsServiceProvider analyticsServiceProvider : (Set<AnalyticsServiceProvider>) this.analyticsServiceProviders) {
            analyticsServiceProvider.logError(callingClass, errorCode, errorMessage);
        }
    }

    public void logEvent(final String eventName, Map parameters, final boolean timedEvent) {
        // Names for which StringUtil.isEmpty is true are dropped before reaching any provider.
        if (!StringUtil.isEmpty(eventName)) {
            if (parameters == null) {
                // Providers never see a null map: one empty map is created, and that same instance
                // is passed to every provider in the loop.
                parameters = new HashMap();
            }
            for (final AnalyticsServiceProvider analyticsServiceProvider : (Set<AnalyticsServiceProvider>) this.analyticsServiceProviders) {
                analyticsServiceProvider.logEvent(eventName, parameters, timedEvent);
            }
        }
    }

    public void startSession(final Context context) {
        final Iterator<AnalyticsServiceProvider> iterator = this.analyticsServiceProviders.iterator();
        while (iterator.hasNext()) {
            iterator.next().startSession(context);
        }
    }
}

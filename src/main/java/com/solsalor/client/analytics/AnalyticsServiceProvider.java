/*
 * Contract each analytics backend implements so a single facade can forward the same calls to all
 * of them; initialise is the only operation that reports failure, and it does so through
 * AnalyticsException.
 */
package com.solsalor.client.analytics;

import android.content.Context;

import com.solsalor.spi.common.client.Service;

import java.util.Map;

public interface AnalyticsServiceProvider extends Service {
    String getName();

    void initialise(Context context) throws AnalyticsException;

    void startSession(Context context);

    void endSession(Context context);

    void endTimedEvent(String eventName);

    void logError(String callingClass, String errorCode, String errorMessage);

    void logEvent(String eventName, Map parameters, boolean timedEvent);
}

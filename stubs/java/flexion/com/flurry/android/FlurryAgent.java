/*
 * Stand-in for the repackaged Flurry Analytics agent (flexion.com.flurry.android.FlurryAgent), which the
 * SDK shipped as a relocated copy of the Flurry SDK; the real one is an aar in com.flurry.android and not
 * available here. It has only the static members FlurryAnalyticService calls, accepts every call, also
 * before init, and sends nothing anywhere.
 */
package flexion.com.flurry.android;

import android.content.Context;

import java.util.Map;

public final class FlurryAgent {

    private FlurryAgent() {
    }

    public static void init(Context context, String apiKey) {
    }

    public static void onStartSession(Context context) {
    }

    public static void onEndSession(Context context) {
    }

    public static void logEvent(String eventName, Map<String, String> parameters, boolean timed) {
    }

    public static void endTimedEvent(String eventName) {
    }

    public static void onError(String errorId, String message, String errorClass) {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void setLogEvents(boolean logEvents) {
    }

    public static void setLogLevel(int logLevel) {
    }
}

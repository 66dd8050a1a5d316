package com.solsalor.api.common.client;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Logs an intent and its extras, one line each, under the given tag.
 */
public final class Dumper {

    private Dumper() {
    }

    public static void dumpIntent(String tag, Intent intent) {
        Log.d(tag, "Intent: " + intent);
        Bundle extras = intent != null ? intent.getExtras() : null;
        if (extras != null) {
            for (String key : extras.keySet()) {
                Log.d(tag, "  " + key + " = " + extras.get(key));
            }
        }
    }
}

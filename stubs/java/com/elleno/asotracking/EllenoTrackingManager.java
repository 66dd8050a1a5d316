/*
 * Stand-in for a class of the third-party Elleno ASO tracking SDK, not part of this project and
 * not available: only the member URLUploadRequest calls.
 */
package com.elleno.asotracking;

import android.util.Log;

public class EllenoTrackingManager {

    public static void logDebug(String message) {
        Log.d("EllenoTracking", message);
    }
}

/*
 * Stand-in for a class of the third-party Elleno ASO tracking SDK, not part of this project and
 * not available: only the member URLUploadRequest calls.
 */
package com.elleno.asotracking;

import android.os.Handler;
import android.os.Looper;

public class EllenoAsyncTask {

    public static void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

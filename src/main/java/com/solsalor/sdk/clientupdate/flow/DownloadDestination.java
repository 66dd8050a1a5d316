/*
 * Pairs a download request with the file path it writes to, so both methods must name the same
 * location.
 */
package com.solsalor.sdk.clientupdate.flow;

import android.app.DownloadManager;

public interface DownloadDestination {
    DownloadManager.Request buildRequest(String updateUrl, String apkFileName);	
    String resolvePath(String apkFileName);
}

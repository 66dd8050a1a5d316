/*
 * Receives a DownloadTask's progress reports, its final result or its error, all called on the
 * download thread.
 */
package com.solsalor.sdk.filedownloader;

import com.solsalor.sdk.obbdownloader.DownloadProgressInfo;

public interface DownloadListener {
	
	void onProgress(DownloadProgressInfo progress);
	
	void onResult(DownloadResult result);
	
	void onError(Exception e);
}

package com.solsalor.sdk.filedownloader;

public interface DownloadListener {
	
	void onProgress(DownloadProgressInfo progress);
	
	void onResult(DownloadResult result);
	
	void onError(Exception e);
}

/*
 * Final outcomes a transfer reports through onResult. A file that reached its expected size counts
 * as complete even if a pause or cancel was requested.
 */
package com.solsalor.sdk.filedownloader;

public enum DownloadResult {
	DOWNLOAD_COMPLETE, 
	PAUSED_BY_REQUEST,
	CANCELLED_BY_REQUEST,
	CONNECTION_DROPPED;
	
	
	public static DownloadResult fromName(String name) {
		return Enum.valueOf(DownloadResult.class, name);
	}
	
	/**
	 * Returns an fresh array of all values. Subsequent modifications to 
	 * the array won't be visible by other users.
	 */
	public static DownloadResult[] copyValues() {
		return values().clone();
	}	
}

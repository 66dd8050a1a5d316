/*
 * Tracks a DownloadTask's lifecycle. pause and cancel set PAUSED or CANCELLED, and the transfer
 * loop stops reading once the state is no longer RUNNING.
 */
package com.solsalor.sdk.filedownloader;

enum DownloadState {
	IDLE,
	RUNNING,
	PAUSED,
	CANCELLED;

	public static DownloadState fromName(String name) {
		return Enum.valueOf(DownloadState.class, name);
	}
	
	/**
	 * Returns an fresh array of all values. Subsequent modifications to 
	 * the array won't be visible by other users.
	 */
	public static DownloadState[] copyValues() {
		return values().clone();
	}	
}

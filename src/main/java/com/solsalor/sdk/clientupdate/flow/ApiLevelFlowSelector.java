/*
 * Holds one shared selector that chooses the download destination by platform level:
 * ExternalFilesDestination on API 23 and above, PublicDownloadsDestination below. Both are created
 * on the first getInstance call and reused after that.
 */
package com.solsalor.sdk.clientupdate.flow;

import android.os.Build;

/**
 * Lazily created singleton that picks one of two steps by the platform API level (23 and above, or below).
 */
public class ApiLevelFlowSelector {

	private static ApiLevelFlowSelector instance;

	private final DownloadDestination primaryStep;
	private final DownloadDestination fallbackStep;

	private ApiLevelFlowSelector(DownloadDestination primaryDownloadDestination, DownloadDestination fallbackDownloadDestination) {
		primaryStep = primaryDownloadDestination;
		fallbackStep = fallbackDownloadDestination;
	}

	public static ApiLevelFlowSelector getInstance() {
		if (instance == null) {
			instance = new ApiLevelFlowSelector(new ExternalFilesDestination(), new PublicDownloadsDestination());
		}
		return instance;
	}

	public DownloadDestination getPlatformStep() {
		// The level is checked on every call. SDK_INT 22 returns the fallback, and 23 returns the
		// primary.
		return Build.VERSION.SDK_INT >= 23 ? primaryStep : fallbackStep;
	}
}

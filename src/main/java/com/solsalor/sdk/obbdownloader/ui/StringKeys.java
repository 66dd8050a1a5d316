/*
 * Shared text keys that a Skin's getText turns into display strings; the comment below gives the
 * placeholder numbering for formatted entries. The state keys use the same values that
 * ObbStateText returns, so a state code can become a key and then text.
 */
package com.solsalor.sdk.obbdownloader.ui;

public abstract class StringKeys
{
	/*
	 * String keys describe what kind of text the text view should hold.
	 *
	 * Explanation of place holders:
	 * ================================
	 *
	 * $1, $2, .... => $1 will be first param, $2 the second
	 */

	public static final String DOWNLOAD_PROGRESS = "obbDownloadProgress"; // $1=finished mb; $2=total mb
	/**
	 * DefaultSkin formats this and DOWNLOAD_PROGRESS with two decimals per value.
	 */
	public static final String KILOBYTES_PER_SECOND = "obbKilobytesPerSecond"; // $1=kb/s
	public static final String TIME_REMAINING_NOTIFICATION = "obbTimeRemainingNotification"; // $1=seconds

	public static final String TIME_REMAINING = "obbTimeRemaining"; // $1=time remaining

	/**
	 * ObbStateText never returns this value; its fallback is "Status unknown", which no key here
	 * equals.
	 */
	public static final String STATE_UNKNOWN = "obbStateUnknown";

	public static final String STATE_IDLE = "obbStateIdle";
	public static final String STATE_FETCHING_URL = "obbStateFetchingUrl";
	public static final String STATE_CONNECTING = "obbStateConnecting";
	public static final String STATE_DOWNLOADING = "obbStateDownloading";
	public static final String STATE_COMPLETED = "obbStateCompleted";
	/**
	 * ObbStateText maps both codes 6 and 9 to this value.
	 */
	public static final String STATE_PAUSED_NETWORK_UNAVAILABLE = "obbStatePausedNetworkUnavailable";
	public static final String STATE_PAUSED_NETWORK_SETUP_FAILURE = "obbStatePausedNetworkSetupFailure";
	public static final String STATE_PAUSED_BY_REQUEST = "obbStatePausedByRequest";
	/**
	 * Reached from codes 8 and 11 in ObbStateText.
	 */
	public static final String STATE_PAUSED_WIFI_UNAVAILABLE = "obbStatePausedWifiUnavailable";
	public static final String STATE_PAUSED_WIFI_DISABLED = "obbStatePausedWifiDisabled";
	public static final String STATE_PAUSED_ROAMING = "obbStatePausedRoaming";
	public static final String STATE_PAUSED_SDCARD_UNAVAILABLE = "obbStatePausedSdcardUnavailable";
	public static final String STATE_FAILED_UNLICENSED = "obbStateFailedUnlicensed";
	public static final String STATE_FAILED_FETCHING_URL = "obbStateFailedFetchingUrl";
	public static final String STATE_FAILED_SDCARD_FULL = "obbStateFailedSdcardFull";
	public static final String STATE_FAILED_CANCELLED = "obbStateFailedCancelled";
	public static final String STATE_FAILED = "obbStateFailed";


	/**
	 * DefaultSkin gives "Pause" and "Resume" for these two.
	 */
	public static final String BUTTON_TEXT_PAUSE = "obbButtonTextPause";
	public static final String BUTTON_TEXT_RESUME = "obbButtonTextResume";


	public static final String TITLE_TEXT = "obbTitleText";

	public static final String NOTIFICATION_DOWNLOAD_COMPLETE = "obbNotificationDownloadComplete";

	public static final String NOTIFICATION_DOWNLOAD_FAILED = "obbNotificationDownloadFailed";

	/**
	 * Unlike the others, these values have no obb prefix; all values must stay distinct, since
	 * DefaultSkin takes the first matching branch.
	 */
	public static final String OPERATOR_OK_BUTTON_TEXT = "operatorOkButtonText";
	public static final String OPERATOR_CONNECTION_FAIL_TEXT = "operatorConnectionFailText";
}

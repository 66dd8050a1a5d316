/*
 * Turns a numeric downloader state into a text key for Skin.getText.
 */
package com.solsalor.sdk.obbdownloader.state;

public class ObbStateText
{
	// Maps a downloader state code to its string key.
	public static String describeState( final int state )
	{
		// Codes 1 to 19 give key strings equal to StringKeys values, so the result can go straight
		// to a Skin; e.g. 4 gives "obbStateDownloading", which DefaultSkin shows as "Downloading
		// resources".
		switch ( state )
		{
			case 1: return "obbStateIdle";
			case 2: return "obbStateFetchingUrl";
			case 3: return "obbStateConnecting";
			case 4: return "obbStateDownloading";
			case 5: return "obbStateCompleted";
			// Codes 6 and 9 share one key, as do 8 and 11, so the same text shows for both codes.
			case 6: return "obbStatePausedNetworkUnavailable";
			case 7: return "obbStatePausedByRequest";
			case 8: return "obbStatePausedWifiUnavailable";
			case 9: return "obbStatePausedNetworkUnavailable";
			case 10: return "obbStatePausedWifiDisabled";
			case 11: return "obbStatePausedWifiUnavailable";
			case 12: return "obbStatePausedRoaming";
			case 13: return "obbStatePausedNetworkSetupFailure";
			case 14: return "obbStatePausedSdcardUnavailable";
			case 15: return "obbStateFailedUnlicensed";
			case 16: return "obbStateFailedFetchingUrl";
			case 17: return "obbStateFailedSdcardFull";
			case 18: return "obbStateFailedCancelled";
			case 19: return "obbStateFailed";
			// This fallback matches no key, so DefaultSkin turns it into an empty string.
			default: return "Status unknown";
		}
	}
}

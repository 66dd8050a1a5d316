/*
 * Default skin that answers text and color lookups by testing the requested key against each
 * StringKeys or ColorKeys constant in turn, returning a fixed English string or a packed ARGB int.
 * Several texts are format patterns that callers fill with numbers. Keys with no match fall back
 * to an empty string or to transparent, and no images are given.
 */
package com.solsalor.sdk.obbdownloader.ui;

import com.solsalor.shared.sunshine.ui.Image;
import com.solsalor.shared.sunshine.ui.Skin;

public class DefaultSkin implements Skin
{

	@Override
	public String getText( final String entry )
	{
		// Declared final with no initializer, so the compiler checks that every branch below
		// assigns it exactly once.
		final String entryObject;

		// Each test calls equals on the constant, so a null entry matches nothing and ends in the
		// empty-string branch instead of throwing.
		if ( StringKeys.BUTTON_TEXT_PAUSE.equals( entry ) )
		{
			entryObject = "Pause";
		}
		else if ( StringKeys.BUTTON_TEXT_RESUME.equals( entry ) )
		{
			entryObject = "Resume";
		}
		else if ( StringKeys.DOWNLOAD_PROGRESS.equals( entry ) )
		{
			// Two-number pattern: String.format with 12.5 and 100.0 gives "12.50/100.00 MB".
			entryObject = "%1$.2f/%2$.2f MB";
		}
		else if ( StringKeys.KILOBYTES_PER_SECOND.equals( entry ) )
		{
			// Rounded to two decimals, so 3.456 gives "3.46 KB/s".
			entryObject = "%1$.2f KB/s";
		}
		else if ( StringKeys.NOTIFICATION_DOWNLOAD_COMPLETE.equals( entry ) )
		{
			entryObject = "Download complete";
		}
		else if ( StringKeys.NOTIFICATION_DOWNLOAD_FAILED.equals( entry ) )
		{
			entryObject = "Download unsuccessful";
		}
		else if ( StringKeys.STATE_COMPLETED.equals( entry ) )
		{
			entryObject = "Download finished";
		}
		else if ( StringKeys.STATE_CONNECTING.equals( entry ) )
		{
			entryObject = "Connecting to the download server";
		}
		else if ( StringKeys.STATE_DOWNLOADING.equals( entry ) )
		{
			entryObject = "Downloading resources";
		}
		else if ( StringKeys.STATE_FAILED.equals( entry ) )
		{
			entryObject = "Download failed";
		}
		else if ( StringKeys.STATE_FAILED_CANCELLED.equals( entry ) )
		{
			entryObject = "Download cancelled";
		}
		else if ( StringKeys.STATE_FAILED_FETCHING_URL.equals( entry ) )
		{
			entryObject = "Download failed because the resources could not be found";
		}
		else if ( StringKeys.STATE_FAILED_SDCARD_FULL.equals( entry ) )
		{
			entryObject = "Download failed because the external storage is full";
		}
		else if ( StringKeys.STATE_FAILED_UNLICENSED.equals( entry ) )
		{
			entryObject = "Download failed because you may not have purchased this app";
		}
		else if ( StringKeys.STATE_FETCHING_URL.equals( entry ) )
		{
			entryObject = "Looking for resources to download";
		}
		else if ( StringKeys.STATE_IDLE.equals( entry ) )
		{
			entryObject = "Waiting for download to start";
		}
		else if ( StringKeys.STATE_PAUSED_BY_REQUEST.equals( entry ) )
		{
			entryObject = "Download paused";
		}
		else if ( StringKeys.STATE_PAUSED_NETWORK_SETUP_FAILURE.equals( entry ) )
		{
			entryObject = "Download paused. Test a website in browser";
		}
		else if ( StringKeys.STATE_PAUSED_NETWORK_UNAVAILABLE.equals( entry ) )
		{
			entryObject = "Download paused because no network is available";
		}
		else if ( StringKeys.STATE_PAUSED_ROAMING.equals( entry ) )
		{
			entryObject = "Download paused because you are roaming";
		}
		else if ( StringKeys.STATE_PAUSED_SDCARD_UNAVAILABLE.equals( entry ) )
		{
			entryObject = "Download paused because the external storage is unavailable";
		}
		else if ( StringKeys.STATE_PAUSED_WIFI_DISABLED.equals( entry ) )
		{
			entryObject = "Download paused because wifi is disabled";
		}
		else if ( StringKeys.STATE_PAUSED_WIFI_UNAVAILABLE.equals( entry ) )
		{
			entryObject = "Download paused because wifi is unavailable";
		}
		else if ( StringKeys.STATE_UNKNOWN.equals( entry ) )
		{
			// STATE_UNKNOWN is shown as a start message, not as an unknown status.
			entryObject = "Starting...";
		}
		else if ( StringKeys.TIME_REMAINING.equals( entry ) )
		{
			// A bare %1$f prints six decimals, so 90.0 becomes "Time remaining: 90.000000".
			entryObject = "Time remaining: %1$f";
		}
		else if ( StringKeys.TIME_REMAINING_NOTIFICATION.equals( entry ) )
		{
			// Zero decimals round the value, so 42.7 becomes "43s left".
			entryObject = "%1$.0fs left";
		}
		else if ( StringKeys.TITLE_TEXT.equals( entry ) )
		{
			entryObject = "Downloading additional game assets";
		}
		else if ( StringKeys.OPERATOR_CONNECTION_FAIL_TEXT.equals( entry ) )
		{
			entryObject = "You need to have a wifi connection to download assets!";
		}
		else if ( StringKeys.OPERATOR_OK_BUTTON_TEXT.equals( entry ) )
		{
			entryObject = "OK";
		}
		else
		{
			// Any other key ends here, including the "Status unknown" fallback from ObbStateText.
			entryObject = "";
		}

		return entryObject;
	}

	@Override
	public int getColor( final String entry )
	{
		// Same single-assignment pattern as getText; values are ARGB ints in the form
		// android.graphics.Color uses.
		final int entryObject;

		if ( ColorKeys.COLOR_BODY_BACKGROUND.equals( entry ) )
		{
			entryObject = 0xffffffff;
		}
		else if ( ColorKeys.COLOR_BODY_TEXT.equals( entry ) )
		{
			entryObject = 0xff808080;
		}
		else if ( ColorKeys.COLOR_HEADER_BACKGROUND.equals( entry ) )
		{
			// Header background, primary button background and progress bar foreground share one
			// value, so changing that value means editing all three branches.
			entryObject = 0xffbcd145;
		}
		else if ( ColorKeys.COLOR_PRIMARY_BUTTON_BACKGROUND.equals( entry ) )
		{
			entryObject = 0xffbcd145;
		}
		else if ( ColorKeys.COLOR_PRIMARY_BUTTON_TEXT.equals( entry ) )
		{
			entryObject = 0xffffffff;
		}
		else if ( ColorKeys.COLOR_OBB_PROGRESS_BAR_BACKGROUND.equals( entry ) )
		{
			entryObject = 0xff8d8d8d;
		}
		else if ( ColorKeys.COLOR_OBB_PROGRESS_BAR_FOREGROUND.equals( entry ) )
		{
			entryObject = 0xffbcd145;
		}
		else
		{
			// Color.TRANSPARENT is 0, so unknown or null keys give a fully clear color.
			entryObject = android.graphics.Color.TRANSPARENT;
		}

		return entryObject;
	}

	@Override
	public Image getImage( final String entry )
	{
		return null; // no images defined here to override
	}

}

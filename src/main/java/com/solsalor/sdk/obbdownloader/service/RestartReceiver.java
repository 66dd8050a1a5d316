/*
 * Broadcast receiver that, on any intent it gets, asks DownloaderClientMarshaller to start
 * AlarmDownloaderService if needed, passing the intent along; a NameNotFoundException is logged,
 * not rethrown.
 */
package com.solsalor.sdk.obbdownloader.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.solsalor.sdk.obbdownloader.DownloaderClientMarshaller;

/**
 * Handles the actual resuming of a stopped download.
 */
public class RestartReceiver extends BroadcastReceiver
{
	private static final String TAG = "AcmeSM-" + RestartReceiver.class.getSimpleName();
	
	@Override
	public void onReceive( Context context, Intent intent)
	{
		try
		{
			Log.d( TAG, "Restarting service");
			// AlarmDownloaderService names this receiver as its alarm receiver, so each alarm
			// leads back here to restart that same service.
			DownloaderClientMarshaller.startDownloadServiceIfRequired( context, intent, AlarmDownloaderService.class);
		}
		catch( PackageManager.NameNotFoundException e)
		{
			// Only NameNotFoundException is caught; any other exception still leaves onReceive.
			Log.e( TAG, "Unable to restart downloader service!", e);
		}
		
	}
}

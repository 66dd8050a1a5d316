/*
 * Looks up the installed version code of the Google Play services package through the context's
 * PackageManager, and turns a missing package into the checked VersionNotFoundException.
 */
package com.solsalor.client.playservices;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PlayServicesVersionChecker {

	private static final String PLAY_SERVICES_PACKAGE = "com.google.android.gms";
	private final Context context;

	public PlayServicesVersionChecker(Context context) {
		this.context = context;
	}

	public int getVersionCode() throws VersionNotFoundException {
		PackageManager packageManager = context.getPackageManager();
		try {
			// Flags of 0 request only basic package info, which is enough to read versionCode.
			PackageInfo pInfo = packageManager.getPackageInfo(PLAY_SERVICES_PACKAGE, 0);
			return pInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			 throw new VersionNotFoundException();
		}

	}

}

/*
 * Keeps the APK in the shared public Downloads directory on external storage, and needs no client
 * context.
 */
package com.solsalor.sdk.clientupdate.flow;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Environment;

public class PublicDownloadsDestination implements DownloadDestination {

	@Override
	public DownloadManager.Request buildRequest(String updateUrl, String apkFileName) {
		return new DownloadManager.Request(Uri.parse(updateUrl))
			.setMimeType("application/vnd.android.package-archive")
			.setDescription("Apk Update")
			.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, apkFileName);			
	}

	@Override
	public String resolvePath(String apkFileName) {
		// Rebuilds the path the request writes to, for example the storage root plus
		// "/Download/app.apk"; it must stay in step with buildRequest.
		return Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + apkFileName;
	}
}

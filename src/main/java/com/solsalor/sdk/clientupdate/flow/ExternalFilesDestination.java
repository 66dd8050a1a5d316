/*
 * Keeps the APK in the app's own external files directory. buildRequest points the request there,
 * and resolvePath rebuilds that path for the existence check and for installing.
 */
package com.solsalor.sdk.clientupdate.flow;

import android.app.DownloadManager;
import android.net.Uri;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.context.ClientContextImpl;

public class ExternalFilesDestination implements DownloadDestination {

	final ClientComponent host;

	public ExternalFilesDestination() {
		// The client context must already be initialized when this destination is constructed.
		this.host = ClientContextImpl.requireInstance();
	}

	@Override
	public DownloadManager.Request buildRequest(String updateUrl, String apkFileName) {
		return new DownloadManager.Request(Uri.parse(updateUrl))
			.setMimeType("application/vnd.android.package-archive")
			.setDescription("Apk Update")
			.setDestinationInExternalFilesDir(host.getAppContext(), null, apkFileName);			
	}

	@Override
	public String resolvePath(String apkFileName) {
		// For example, the files directory followed by "/app.apk"; this must match the destination
		// set in buildRequest.
		return host.getAppContext().getExternalFilesDir(null) + "/" + apkFileName;
	}
}

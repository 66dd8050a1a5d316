/*
 * A binder that hands bound clients the FileDownloaderService instance it was built with.
 */
package com.solsalor.sdk.filedownloader;

import android.os.Binder;

public class ServiceBinder extends Binder {

	final FileDownloaderService service;
	
	public ServiceBinder(FileDownloaderService service) {
		this.service = service;
	}
	
	public FileDownloaderService getService() {
		return service;
	}
}

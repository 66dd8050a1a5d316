/*
 * Runs a DownloadTask's transfer on its own thread, passing the task's URL, file and expected
 * size.
 */
package com.solsalor.sdk.filedownloader;

class DownloadRunnable implements Runnable {

	final DownloadTask task;
	
	DownloadRunnable(DownloadTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		this.task.transfer(task.url, task.file, task.expectedSize);
	}

}

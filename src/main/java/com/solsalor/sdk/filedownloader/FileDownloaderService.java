/*
 * Android bound service that holds at most one DownloadTask and forwards start, pause, resume and
 * cancel to it. A new start is refused while the current task is unfinished; resume starts another
 * run of the same task, which continues from the partial file. Pause, resume and cancel throw
 * before the first start.
 */
package com.solsalor.sdk.filedownloader;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.File;
import java.net.URL;

public class FileDownloaderService extends Service implements DownloadController {

	private DownloadTask task = null;
	private IBinder binder = new ServiceBinder(this);
	
	@Override
	public void cancel() {
		
		if (task == null) throw new IllegalStateException("file downloader not yet initialised");
		task.cancel();
	}

	@Override
	public void start(URL url, File file, long size, DownloadListener listener) {
		
		// A paused task stays unfinished, so it blocks a new start until resumed or cancelled.
		if (task != null && !task.finished) throw new IllegalStateException("download already in progress. multiple download requests not supported");
		
		task = new DownloadTask(url, file, size, listener);
		task.start();
	}

	@Override
	public void pause() {

		if (task == null) throw new IllegalStateException("file downloader not yet initialised");
		task.pause();
	}

	@Override
	public void resume() {

		if (task == null) throw new IllegalStateException("file downloader not yet initialised");
		task.start();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
	
	@Override 
	public void onCreate() {
		super.onCreate();
	}

	@Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system will not recreate this service after killing it.
        return Service.START_NOT_STICKY;
    }
}

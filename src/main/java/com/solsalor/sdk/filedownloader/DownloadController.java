package com.solsalor.sdk.filedownloader;

import java.io.File;
import java.net.URL;

/**
 * What a bound client can ask FileDownloaderService to do with its one download.
 */
public interface DownloadController {
	void start(URL url, File file, long size, DownloadListener listener);

	void pause();

	void resume();

	void cancel();
}

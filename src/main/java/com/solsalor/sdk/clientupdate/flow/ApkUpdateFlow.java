/*
 * Runs the update step that either downloads a new APK through the system DownloadManager and
 * installs it, or opens an external update intent. handle reads the screen's "updateUrl" and
 * "updateIntent" attributes. In the download case, handle shows the download-started screen,
 * registers a DownloadCompleteReceiver, deletes any old file at the destination, enqueues the
 * download and schedules a delayed EXIT. downloadId and downloadManager are shared state: handle
 * writes them, and the receiver and removeDownload read them later. In the intent case, handle
 * parses and starts the intent, and falls back to OPTIONAL_UPDATE if that fails.
 */
package com.solsalor.sdk.clientupdate.flow;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.client.logging.Logger;
import com.solsalor.client.logging.LoggerFactory2;
import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.dialog.WebPage;
import com.solsalor.client.sunshine.flow2.FlowEvent;
import com.solsalor.client.sunshine.flow2.FlowHandler;
import com.solsalor.client.sunshine.module.Screen;
import com.solsalor.sdk.clientupdate.ui.InterstitialScreen;
import com.solsalor.shared.sunshine.interstitial.InterstitialEvent;
import com.solsalor.util.StringUtil;

import java.io.File;

public class ApkUpdateFlow implements FlowHandler {

	private static final long delayMillis = 3000;
	
	private static final String logTag = "FlexionDS-" + ApkUpdateFlow.class.getSimpleName();
	/**
	 * Package-private so that DownloadCompleteReceiver can log through the same logger.
	 */
	final Logger log;
	
	/**
	 * Id returned by enqueue; it stays 0 until handle enqueues, and each new download replaces it,
	 * so only the latest download is tracked.
	 */
	long downloadId;
	/**
	 * Set by handle just before enqueueing; the receiver queries the download status through this
	 * same instance.
	 */
	DownloadManager downloadManager;
	
	public ApkUpdateFlow(LoggerFactory2 loggerFactory) {
		this.log = loggerFactory.getLogger(logTag);
	}

	private DownloadManager getDownloadManager(Activity activity) {
	    return (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
	}

	/**
	 * Builds the intent that installs the downloaded APK. From API 24 on the file
	 * is handed over through a content URI of the client's update provider.
	 */
	Intent buildInstallIntent(String apkFilePath, String clientPackageName) {

		Intent intent = null;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			log.debug("Using old install intent");
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(apkFilePath)),
					"application/vnd.android.package-archive");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		} else {
			log.debug("Using new install intent");
			Uri.Builder apkUriBuilder = new Uri.Builder();
			apkUriBuilder.scheme("content");
			// The authority is the client package plus ".client.update", so "com.example.app"
			// gives "com.example.app.client.update"; the URI resolves only if a provider with that
			// authority is declared.
			apkUriBuilder.authority(clientPackageName + ".client.update");
			// The whole absolute file path becomes the URI path.
			apkUriBuilder.path(apkFilePath);

			intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(apkUriBuilder.build(), "application/vnd.android.package-archive");
			// The read grant lets the installer open the content URI.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
		return intent;
	}
	
	/**
	 * EXIT reaches the listener from a background thread once DelayedExitThread's wait ends.
	 */
	private void scheduleExit(FlowListener listener) {
		new DelayedExitThread(this, listener).start();		
	}
	
	private boolean fileExists(String path) {
		File file = new File(path);
		boolean fileExists = file.exists();
		return fileExists;
	}

	private boolean deleteFile(String path) {
		File file = new File(path);
		return file.delete();
	}
	
	public String getFileName(String fullPath) {
	    String fileName = "";
	    if ((null != fullPath) && fullPath.contains("/")) {
	        fileName = fullPath.substring(fullPath.lastIndexOf("/")+1);
	    }
	    return fileName;
	}
	
	@FlowEvent(events = "onStop")
	public void onStop(Activity activity, ValueStore ctx, Screen currentScreen, FlowListener listener, Object... args) {
		log.debug("onStop called");
	}
	
	@Override
	public void handle(final Activity activity, ValueStore ctx, Screen currentScreen, final FlowListener listener, Object... args) {
		log.debug("exec called");
		
		// Both attributes are cast to String, so a value of another type throws
		// ClassCastException.
		String updateUrl = (String)currentScreen.getAttribute("updateUrl");
		String updateIntentUrl = (String)currentScreen.getAttribute("updateIntent");

		// A non-blank update intent takes precedence, and then no download is started.
		if (!StringUtil.isNotBlank(updateIntentUrl)) {
			if (StringUtil.isBlank(updateUrl)) {
				log.debug("Update config is invalid!");
				listener.onLifecycleEvent(InterstitialEvent.EXIT);
				return;
			}
	
			final String apkFileName = getFileName(updateUrl);
			// The destination decides both where the request writes and which path is checked and
			// installed.
			DownloadDestination destination = ApiLevelFlowSelector.getInstance().getPlatformStep();
			
			final ClientComponent host = ClientContextImpl.requireInstance();
			
			WebPage source = host.getClientModuleService().getScreen(InterstitialScreen.DOWNLOAD_STARTED);			
			host.getAppDelegate().show(source, listener, currentScreen, activity);
			
			// The receiver is registered on the application context and keeps the activity so that
			// it can start the installer later.
			DownloadCompleteReceiver actionReceiver = new DownloadCompleteReceiver(this, destination, apkFileName, activity);
			host.getAppContext().registerReceiver(actionReceiver,
					new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
			
			downloadManager = getDownloadManager(activity);
			DownloadManager.Request req = destination.buildRequest(updateUrl, apkFileName);
			// This check only works if resolvePath returns the same location that buildRequest
			// writes to.
			if (fileExists(destination.resolvePath(apkFileName))) {
				deleteFile(destination.resolvePath(apkFileName));
			}

			// start a system download
			log.debug("Download enqueued!");
			downloadId = downloadManager.enqueue(req);
	
			// EXIT is scheduled without waiting for the download; the download goes on in the
			// system service.
			scheduleExit(listener);
		}
		else {
			log.debug("Linkout to store / browser");
			try {
				// Flags 0 parse the string as an intent: URI. Any parse or launch exception leads
				// to the fallback below.
				Intent updateIntent = Intent.parseUri(updateIntentUrl, 0);
				activity.startActivity(updateIntent);
			} catch (Exception ex) {
				// intent could not be parsed or started, fall back to the optional update
				log.debug("Update intent could not be handled: " + updateIntentUrl + " " + ex.getMessage());
				listener.onLifecycleEvent(InterstitialEvent.OPTIONAL_UPDATE);
			}
		}
	}

	/**
	 * Removes the download by the stored id; if no download was enqueued, the id is 0.
	 */
	public void removeDownload(Activity activity, ValueStore ctx, FlowListener listener) {
		DownloadManager downloadManager = getDownloadManager(activity);
		downloadManager.remove(downloadId);
	}
	
	
}

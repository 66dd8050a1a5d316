/*
 * Reacts to the system download-complete broadcast: it checks that the tracked download succeeded,
 * starts the APK installer and ends the process. It reads downloadId and downloadManager from the
 * ApkUpdateFlow that registered it, so handle must have enqueued the download first.
 */
package com.solsalor.sdk.clientupdate.flow;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;

class DownloadCompleteReceiver extends BroadcastReceiver {
	final DownloadDestination target;
	final String apkFileName;
	final Activity activity;
	final ApkUpdateFlow flow;
	
	DownloadCompleteReceiver(ApkUpdateFlow flow, DownloadDestination target, String apkFileName, Activity activity) {
		this.flow = flow;
		this.target = target;
		this.apkFileName = apkFileName;
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
			flow.log.debug("Download complete");
			DownloadManager.Query query = new DownloadManager.Query();
			// The broadcast arrives for every finished download, and filtering by the stored id
			// ignores the others.
			query.setFilterById(flow.downloadId);
			Cursor c = flow.downloadManager.query(query);
			if (c.moveToFirst()) {
				int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
				// Any status other than successful, or an empty cursor, leaves the app running and
				// closes the cursor.
				if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
					flow.log.debug("Download dir ext: " + Environment.getExternalStorageDirectory());

					String apkFilePath = target.resolvePath(apkFileName);
					String clientPackageName = context.getPackageName();
					Intent launchIntent = flow.buildInstallIntent(apkFilePath, clientPackageName);

					activity.startActivity(launchIntent);
					// The process ends right after the installer is handed the intent.
					System.exit(0);			
				}
			}
			c.close();				
		}
	}
	
}

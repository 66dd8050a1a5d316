/*
 * Wraps an Android Context for the permission flow. It checks permissions against the app's own
 * package, starts the permission request activity, and owns a ResultReceiver. Results from that
 * receiver are unpacked and handed to the service that made the latest request. requestPermission
 * must run before any result arrives, because the callback uses the stored service.
 */
package com.solsalor.client.compat.impl.permission;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;

class ContextAbstraction {
	
	private final Context context;
	private final ResultReceiver receiver;
	private InternalPermissionService service;
	
	ContextAbstraction(Context context) {
		this.context = context;
		// With no Handler, the receiver delivers results on whichever thread sends them.
		this.receiver = new ResultReceiver(null) {
			@Override
			protected void onReceiveResult(int resultCode, Bundle resultData) {
				ContextAbstraction.this.resultReceiverCallback(resultData);
			}
		};
	}
	
	int checkPermission(String permission) {
		PackageManager pkgManager = context.getPackageManager();
		String pkgName = context.getPackageName();
		return pkgManager.checkPermission(permission, pkgName);
	}
	
	/**
	 * Checks a permission through {@link Context#checkSelfPermission(String)}, available from API 23.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	int checkSelfPermission(String permission) {
		return context.checkSelfPermission(permission);
	}
	
	void requestPermission(final InternalPermissionService service, Intent intent) {
		// Only one service is held, so a later request replaces it and all results go to the
		// latest one.
		this.service = service;
		context.startActivity(intent);
	}
	
	Context getContext() {
		return context;
	}
	
	ResultReceiver getResultReceiver() {
		return receiver;
	}
	
	private void resultReceiverCallback(Bundle resultData) {
		// Reads the keys "permissions", "granted" and "requestCode". A missing requestCode reads
		// as 0.
		String[] permissions = resultData.getStringArray("permissions");
		int[] grantResults = resultData.getIntArray("granted");
		int requestCode = resultData.getInt("requestCode");
		service.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}

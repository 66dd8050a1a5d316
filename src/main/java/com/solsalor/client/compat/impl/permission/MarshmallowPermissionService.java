/*
 * Handles runtime permissions. It checks them through checkSelfPermission and requests them by
 * starting PermissionActivity in a new task, passing a ResultReceiver, the permission names and a
 * request code. Each callback is stored under its request code. When the result comes back through
 * ContextAbstraction, onRequestPermissionsResult pairs each permission with its grant result,
 * calls the stored callback once and then removes it.
 */
package com.solsalor.client.compat.impl.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import com.solsalor.client.compat.api.permission.OnPermissionResponse;
import com.solsalor.client.compat.api.permission.PermissionResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class MarshmallowPermissionService extends PermissionServiceBase {

	private static final String TAG = "Flexion-" + MarshmallowPermissionService.class.getSimpleName();

	private final ContextAbstraction contextAbstraction;

	/**
	 * Pending callbacks keyed by request code. A second request with the same code replaces the
	 * earlier callback before it fires.
	 */
	private final Map<Integer, OnPermissionResponse> callbacks;

	MarshmallowPermissionService(ContextAbstraction contextAbstraction) {
		this.contextAbstraction = contextAbstraction;
		callbacks = new HashMap<>();
	}

	@Override
	public boolean hasPermission(String permission) {
		int result = contextAbstraction.checkSelfPermission(permission);
		boolean permissionGranted = (result == PackageManager.PERMISSION_GRANTED);
		Log.d(TAG, "Permission '" + permission + "' is " + (permissionGranted ? "" : "not " ) + "granted");
		return permissionGranted;
	}

	@Override
	public void requestPermission(OnPermissionResponse onPermissionResponse, int requestCode, List<String> permissions) {
		Log.d(TAG, "Requesting permission(s) " + permissions);
		String[] permissionsArray = permissions.toArray(new String[permissions.size()]);
		// Registered before the activity starts, so the callback is already in place when the
		// result is delivered.
		callbacks.put(requestCode, onPermissionResponse);

		Intent intent = createIntent(requestCode, permissionsArray);

		contextAbstraction.requestPermission(this, intent);
	}


	/**
	 * Delivers the permission results to the callback registered for the request code.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		OnPermissionResponse callback = callbacks.get(requestCode);
		// Results for an unknown or already answered request code are dropped.
		if(callback != null) {
			List<PermissionResult> permRes = new ArrayList<>();
			// The two arrays are matched by index. For example, permissions {CAMERA,
			// READ_CONTACTS} with results {GRANTED, DENIED} give true, then false.
			for(int i = 0; i < permissions.length; i++) {
				String permission = permissions[i];
				boolean permissionGranted = (grantResults[i] == PackageManager.PERMISSION_GRANTED);
				Log.d(TAG, "Permission '" + permission + "' is " + (permissionGranted ? "" : "not " ) + "granted");
				permRes.add(new PermissionResult(permission, permissionGranted));
			}
			callback.onPermissionResponse(requestCode, permRes);
			// Removed after the callback runs, so a repeat delivery for the same code is ignored.
			callbacks.remove(requestCode);
		}
	}

	Intent createIntent(int requestCode, String[] permissionsArray){
		ResultReceiver receiver = contextAbstraction.getResultReceiver();

		Bundle b = new Bundle();
		b.putParcelable("receiver", receiver);
		b.putStringArray("permissions", permissionsArray);
		b.putInt("requestCode", requestCode);
		Context context = contextAbstraction.getContext();
		Intent intent = new Intent(context, PermissionActivity.class);
		// Android needs this flag when startActivity is called from a non-Activity context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtras(b);
		return intent;
	}
}

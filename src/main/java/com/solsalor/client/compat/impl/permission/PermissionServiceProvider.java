package com.solsalor.client.compat.impl.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.solsalor.client.compat.api.permission.OnPermissionResponse;
import com.solsalor.client.compat.api.permission.PermissionResult;
import com.solsalor.client.compat.api.permission.PermissionService;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the permission service for the SDK level: runtime requests from API 23, else the
 * install-time grants as they stand.
 */
public class PermissionServiceProvider {

	public PermissionService get(Context context, int sdkVersion) {
		final ContextAbstraction contextAbstraction = new ContextAbstraction(context);
		if (sdkVersion >= Build.VERSION_CODES.M) {
			return new MarshmallowPermissionService(contextAbstraction);
		}
		return new PermissionServiceBase() {
			@Override
			public boolean hasPermission(String permission) {
				return contextAbstraction.checkPermission(permission) == PackageManager.PERMISSION_GRANTED;
			}

			@Override
			public void requestPermission(OnPermissionResponse onPermissionResponse, int requestCode, List<String> permissions) {
				List<PermissionResult> results = new ArrayList<>();
				for (String permission : permissions) {
					results.add(new PermissionResult(permission, hasPermission(permission)));
				}
				onPermissionResponse.onPermissionResponse(requestCode, results);
			}

			@Override
			public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
			}
		};
	}
}

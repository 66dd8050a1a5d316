package com.solsalor.client.compat.impl.permission;

import com.solsalor.client.compat.api.permission.PermissionResult;
import com.solsalor.client.compat.api.permission.PermissionService;

import java.util.List;

/**
 * Shared part of the permission services: reading a result list.
 */
abstract class PermissionServiceBase implements PermissionService, InternalPermissionService {

	@Override
	public boolean isGranted(List permissionResults, String permission) {
		for (Object result : permissionResults) {
			PermissionResult permissionResult = (PermissionResult) result;
			if (permissionResult.getPermission().equals(permission)) {
				return permissionResult.isGranted();
			}
		}
		return false;
	}
}

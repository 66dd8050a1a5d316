package com.solsalor.client.compat.impl.permission;

/**
 * Takes the answer PermissionActivity relays through ContextAbstraction.
 */
interface InternalPermissionService {

	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}

package com.solsalor.client.compat.api.permission;

import java.util.List;

/**
 * Receives the PermissionResult list of a permission request.
 */
public interface OnPermissionResponse {

    void onPermissionResponse(int requestCode, List permissionResults);
}

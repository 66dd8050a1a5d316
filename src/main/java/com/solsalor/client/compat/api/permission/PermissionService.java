package com.solsalor.client.compat.api.permission;

import java.util.List;

/**
 * Checks and requests Android runtime permissions for the app.
 */
public interface PermissionService {

    boolean hasPermission(String permission);

    /**
     * Asks the user for the permissions; the answer goes to the callback with the same request code.
     */
    void requestPermission(OnPermissionResponse onPermissionResponse, int requestCode, List<String> permissions);

    /**
     * Whether the list of PermissionResult holds the permission as granted.
     */
    boolean isGranted(List permissionResults, String permission);
}

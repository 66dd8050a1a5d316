/*
 * Wraps another PurchaseFlowLauncher and checks the configured Android permissions before each
 * purchase starts. If any permission is missing, it asks for all of them through the
 * BlockingInvoker. The invoker runs a RequestPermissionAction and waits until
 * PermissionResponseCallback supplies the results. Any denied result aborts the purchase by
 * throwing, so the delegate is not called. The requestCode field is shared with the callback,
 * which accepts only the response to the latest request.
 */
package com.solsalor.plugin.billing.sdk;

import android.content.Intent;
import android.util.Log;

import com.solsalor.client.compat.api.permission.PermissionResult;
import com.solsalor.client.compat.api.permission.PermissionService;
import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.billing.BlockingInvoker;
import com.solsalor.sdk.billing.spi.PurchaseCallback;
import com.solsalor.sdk.billing.spi.impl.PurchaseFlowLauncher;
import com.solsalor.spi.billing.common.client.BillingError;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.shared.domain.ItemType;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

/**
 * Decorator that checks the required Android permissions before launching the purchase flow.
 */
public class PermissionCheckingPurchaseFlowProvider implements PurchaseFlowLauncher {
    private static final String TAG = "Flexion-" + PermissionCheckingPurchaseFlowProvider.class
            .getSimpleName();

    private final PurchaseFlowLauncher delegate;
    private final ClientComponent clientServices;
    private final BlockingInvoker permissionRequester;
    /**
     * Raw list whose elements are permission name Strings; an empty list makes every purchase skip
     * the check.
     */
    private final List permissions;
    /**
     * Package-private so PermissionResponseCallback can compare against it; incremented before
     * each request, so the first request uses 12346.
     */
    int requestCode = 12345;

    PermissionCheckingPurchaseFlowProvider(PurchaseFlowLauncher delegate,
                                           ClientComponent clientServices,
                                           BlockingInvoker permissionRequester,
                                           List permissions) {
        this.delegate = delegate;
        this.clientServices = clientServices;
        this.permissionRequester = permissionRequester;
        this.permissions = permissions;
    }

    @Override
    public Intent startPurchase(String itemId, ItemType itemType, String payload, Map parameterOverrides, PurchaseCallback callback) throws BillingServiceProviderException {
        // Throws before delegating, so a denied or timed-out request never reaches the wrapped
        // launcher.
        checkPermissions();
        return delegate.startPurchase(itemId, itemType, payload, parameterOverrides, callback);
    }

    private void checkPermissions() throws BillingServiceProviderException {
        Log.d(TAG, "Need permissions: '" + permissions + "'");
        // All configured permissions are requested together, not just the missing ones.
        if (hasMissingPermissions()) {
            List<PermissionResult> results = requestPermissions();
            // An empty result list throws nothing and lets the purchase proceed.
            for (PermissionResult permissionResult : results) {
                if (!permissionResult.isGranted()) {
                    throw new BillingServiceProviderException(BillingError.abortPurchase());
                }
            }
        }
    }

    private boolean hasMissingPermissions() {
        // Returns true at the first permission not held and false for an empty list.
        if (!permissions.isEmpty()) {
            PermissionService permissionService = clientServices.getPermissionService();
            for (Object permission : permissions) {
                String permissionName = (String) permission;
                if (!permissionService.hasPermission(permissionName)) {
                    return true;
                }
            }
        }
        return false;
    }

    private List requestPermissions()
            throws BillingServiceProviderException {
        try {
            // The code is bumped before the request is issued, so a late response carrying the
            // previous code is ignored by the callback.
            requestCode++;
            PermissionService permissionService = clientServices
                    .getPermissionService();
            // Blocks until the callback succeeds with the result list or the invoker times out.
            return (List) permissionRequester
                    .execute(new RequestPermissionAction(this, permissionService),
                            new PermissionResponseCallback(this), permissions);
        } catch (TimeoutException e) {
            // A timeout becomes a requestFailed billing error that carries the exception message.
            throw new BillingServiceProviderException(BillingError.requestFailed(e.getMessage()));
        }
    }
}

/*
 * Call that receives permission results and completes with them only when the response's request
 * code equals the provider's current requestCode. A response with any other code leaves the call
 * pending.
 */
package com.solsalor.plugin.billing.sdk;

import com.solsalor.client.compat.api.permission.OnPermissionResponse;
import com.solsalor.client.billing.ServiceCall;

import java.util.List;

class PermissionResponseCallback extends ServiceCall
    implements OnPermissionResponse {

  final PermissionCheckingPurchaseFlowProvider provider;

  PermissionResponseCallback(PermissionCheckingPurchaseFlowProvider provider) {
    this.provider = provider;
  }

  @Override
  public void onPermissionResponse(int requestCode, List permissionResults) {
    if (provider.requestCode == requestCode) {
      succeed(permissionResults);
    }
  }

}

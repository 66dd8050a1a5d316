/*
 * Feeds a purchases result into a blocking call: the map becomes the result, the item type is
 * dropped, and errors use the base handling.
 */
package com.solsalor.sdk.billing;

import java.util.Map;

class PurchasesCallbackWrapper extends BlockingCallback implements OnQueryGetPurchasesFinishedCallback {

  final SyncBillingService owner;

  PurchasesCallbackWrapper(SyncBillingService owner) {
    super(owner);
    this.owner = owner;
  }

  @Override
  public void onSuccess(ItemType itemType, Map purchases) {
    super.setResult(purchases);
  }
}

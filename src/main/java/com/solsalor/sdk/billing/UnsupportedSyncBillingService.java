/*
 * Each operation throws at once, before any work starts. consumePurchase uses the general
 * unavailable error, and the methods that take an item type build the error from that type.
 */
package com.solsalor.sdk.billing;

import android.app.Activity;

import java.util.List;
import java.util.Map;

/**
 * A "faceless" implementation of {@link FlexionBillingServiceSync}. Merely throws
 * {@link BillingFailureException}s with appropriate error types on all calls except
 * {@link #dispose()}.
 */
public class UnsupportedSyncBillingService implements FlexionBillingServiceSync {

  @Override
  public void consumePurchase(String purchaseToken) {
    // Only a token is given, with no item type, so the general unavailable error is used.
    throw BillingFailureException.fromBillingError(BillingErrorImpl.unavailable());
  }

  @Override
  public void dispose() {
  }

  @Override
  public Map getItemDetails(ItemType itemType, List itemIds) {
    throw BillingFailureException.fromBillingError(BillingErrorImpl.forItemType(itemType));
  }

  @Override
  public void launchPurchaseFlow(Activity activity, String itemId, ItemType itemType,
      String extraData, OnPurchaseFinishedCallback listener) {
    // Throws before the listener is used, so the listener is never called.
    throw BillingFailureException.fromBillingError(BillingErrorImpl.forItemType(itemType));
  }

  @Override
  public boolean isBillingSupported(ItemType itemType) {
    throw BillingFailureException.fromBillingError(BillingErrorImpl.forItemType(itemType));
  }

  @Override
  public Map getPurchases(ItemType itemType, List continuationToken) {
    // The continuation token is ignored; only the item type shapes the error.
    throw BillingFailureException.fromBillingError(BillingErrorImpl.forItemType(itemType));
  }
}

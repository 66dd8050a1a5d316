package com.solsalor.sdk.billing;

/**
 * Wraps a callback in the guard matching its type, so that it fires at most once and on a
 * separate thread.
 */
public class CallbackWrapperFactory {

  public static FlexionBillingCallback wrap(FlexionBillingCallback callback) {
    CallbackGuard result;
    // Order matters: a callback that implements several interfaces gets the guard of the first
    // matching type.
    if (callback instanceof OnConsumeFinishedCallback) {
      result = new ConsumeCallbackGuard((OnConsumeFinishedCallback) callback);
    } else if (callback instanceof OnPurchaseFinishedCallback) {
      result = new AsyncPurchaseCallback((OnPurchaseFinishedCallback) callback);
    } else if (callback instanceof OnQueryGetPurchasesFinishedCallback) {
      result = new PurchasesCallbackGuard((OnQueryGetPurchasesFinishedCallback) callback);
    } else if (callback instanceof OnQueryBillingSupportedCallback) {
      result = new BillingSupportedCallback((OnQueryBillingSupportedCallback) callback);
    } else if (callback instanceof OnQueryItemDetailsFinishedCallback) {
      result = new ItemDetailsCallbackGuard((OnQueryItemDetailsFinishedCallback) callback);
    } else if (callback instanceof FlexionBillingCallback) {
      // check after specific types, since those are specialized
      result = new FlexionCallbackAdapter(callback);
    } else {
      // The parameter is already a FlexionBillingCallback, so only null reaches here.
      throw new IllegalArgumentException("Callback type \"" + callback + "\" is not recognised!");
    }

    return result;
  }
}

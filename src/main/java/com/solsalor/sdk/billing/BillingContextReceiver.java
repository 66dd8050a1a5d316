package com.solsalor.sdk.billing;

/**
 * Billing objects may require an access to some provided functionality of various kinds. This
 * interface provides one-consumer injection that allows objects with late initialization to receive
 * them.
 */
public interface BillingContextReceiver {
  /**
   * BillingContextInjector calls this for every handled object that implements this interface.
   */
  void attachContext(IBillingContext context);
}

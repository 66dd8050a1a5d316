package com.solsalor.sdk.billing;

import com.solsalor.shared.ObjectHandler;

/**
 * Handler that is containing the provided implementation of {@link IBillingContext} and is the
 * one injecting it into handled objects.
 */
public class BillingContextInjector implements ObjectHandler {
  private final IBillingContext context;

  public BillingContextInjector(IBillingContext context) {
    this.context = context;
  }

  @Override
  public void handle(Object item) {
    // Other objects and null are skipped; every receiver gets the same context instance.
    if (item instanceof BillingContextReceiver) {
      ((BillingContextReceiver) item).attachContext(context);
    }
  }
}

/*
 * Single entry point that begins a purchase, with no arguments or result.
 */
package com.solsalor.sdk.billing.operator.common.callback;

public interface PurchaseStarter {

  public abstract void start();

}

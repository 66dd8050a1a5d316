/*
 * Callback with a single, argument-free cancel notification.
 */
package com.solsalor.sdk.billing.operator.common.callback;

public interface PurchaseCancelListener {

  public abstract void onCancel();

}

/*
 * Receives purchase flow outcomes: start, cancel, success with the purchase, or failure with a
 * billing error and result code.
 */
package com.solsalor.sdk.billing.operator.common.callback;

import com.solsalor.sdk.billing.flow.operator.event.PurchaseResultCode;
import com.solsalor.spi.billing.common.client.BillingError;
import com.solsalor.spi.billing.shared.domain.Purchase;

public interface PurchaseFlowListener {

  void onSuccess(Purchase purchase);

  void onFailure(BillingError error, PurchaseResultCode resultCode);

  void onStart();

  void onCancel();

}

/*
 * Puts the event's result code under "purchaseResult" in the shared purchase flow parameters. This
 * overwrites any earlier value, such as the SUCCESS written by PurchaseSuccessHandler under the
 * same key.
 */
package com.solsalor.sdk.billing.flow.operator;

import com.solsalor.sdk.base.AbstractBillingAwareService;
import com.solsalor.sdk.billing.flow.operator.event.PurchaseResultCode;
import com.solsalor.sdk.billing.flow.operator.event.PurchaseResultEvent;
import com.solsalor.shared.ProductDescriptor;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stores the purchase result carried by the event in the purchase flow parameters.
 */
public class PurchaseResultHandler extends AbstractBillingAwareService {

  public List queryList(PurchaseResultEvent purchaseResultEvent) {
    PurchaseResultCode code = purchaseResultEvent.resultCode;
    Map params = this.billingContext.getPurchaseFlowService().getContext().getParameters();
    // The code is stored as the enum object itself, not as its name.
    params.put("purchaseResult", code);

    return Collections.emptyList();
  }

  @Override
  public List queryList(ProductDescriptor event) {
    return queryList((PurchaseResultEvent) event);
  }

}

/*
 * Writes PurchaseResultCode.SUCCESS under "purchaseResult" in the shared purchase flow parameters
 * whenever an OperatorRequestEvent arrives. The event's fields are never read.
 */
package com.solsalor.sdk.billing.flow.operator;

import com.solsalor.sdk.base.AbstractBillingAwareService;
import com.solsalor.sdk.billing.flow.operator.event.OperatorRequestEvent;
import com.solsalor.sdk.billing.flow.operator.event.PurchaseResultCode;
import com.solsalor.shared.ProductDescriptor;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PurchaseSuccessHandler extends AbstractBillingAwareService {

  public List handlePurchaseSuccess(OperatorRequestEvent operatorRequestEvent) {
    Map params = billingContext.getPurchaseFlowService().getContext().getParameters();
    // The same key is written by PurchaseResultHandler, so whichever handler runs last decides the
    // stored value.
    params.put("purchaseResult", PurchaseResultCode.SUCCESS);

    return Collections.emptyList();
  }

  @Override
  public List queryList(ProductDescriptor event) {
    return handlePurchaseSuccess((OperatorRequestEvent) event);
  }

}

/*
 * Copies a purchase request event into the shared purchase flow context. The purchaseId string is
 * parsed into the ticket id, and eight event fields are put into the context's parameter map under
 * fixed keys, overwriting earlier values. The returned list is always empty.
 */
package com.solsalor.sdk.billing.flow.operator;

import com.solsalor.sdk.base.AbstractBillingAwareService;
import com.solsalor.sdk.billing.flow.operator.event.PurchaseRequestEvent;
import com.solsalor.sdk.billing.spi.impl.PurchaseFlowParams;
import com.solsalor.shared.ProductDescriptor;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PurchaseRequestHandler extends AbstractBillingAwareService {

  public List handlePurchaseRequest(PurchaseRequestEvent event) {
    PurchaseFlowParams context = billingContext.getPurchaseFlowService().getContext();
    // Integer.valueOf throws NumberFormatException for a purchaseId that is not a decimal integer,
    // before any parameter is written.
    context.setPurchaseTicketId(Integer.valueOf(event.purchaseId));
    Map params = context.getParameters();

    params.put("paymentPartnerId", event.paymentPartnerId);
    params.put("keywords", event.keywords);
    params.put("shortcodes", event.shortcodes);
    // Stored by enum name rather than as the enum; a null purchaseMethod throws
    // NullPointerException here, after the first three keys are already set.
    params.put("purchaseMethod", event.purchaseMethod.name());
    params.put("childChallengeEnabled", event.childChallengeEnabled);
    params.put("purchasesPerChildChallenge", event.purchasesPerChildChallenge);
    params.put("applicationName", event.applicationName);
    params.put("publisherName", event.publisherName);

    return Collections.emptyList();
  }

  @Override
  public List queryList(ProductDescriptor event) {
    return handlePurchaseRequest((PurchaseRequestEvent) event);
  }

}

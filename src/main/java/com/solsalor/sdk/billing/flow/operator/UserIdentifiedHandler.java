/*
 * Records that the operator identified the user by setting "operatorUserIdentified" in the shared
 * flow parameters. The event's content is not read, and an empty list is returned.
 */
package com.solsalor.sdk.billing.flow.operator;

import com.solsalor.sdk.base.AbstractBillingAwareService;
import com.solsalor.sdk.billing.flow.operator.event.UserIdentifiedEvent;
import com.solsalor.shared.ProductDescriptor;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class UserIdentifiedHandler extends AbstractBillingAwareService {

  public List handleUserIdentified(UserIdentifiedEvent userIdentifiedEvent) {
    Map params = billingContext.getPurchaseFlowService().getContext().getParameters();
    // The flag is the String "true", not a Boolean.
    params.put("operatorUserIdentified", "true");

    return Collections.emptyList();
  }

  @Override
  public List queryList(ProductDescriptor event) {
    return handleUserIdentified((UserIdentifiedEvent) event);
  }

}

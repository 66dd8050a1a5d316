/*
 * Passes the tokens of a StringSetAction to the SDK availability cache as the active SDKs;
 * queryList casts the flow element to StringSetAction and returns null.
 */
package com.solsalor.sdk.billing.flow;

import com.solsalor.sdk.base.AbstractBillingAwareService;
import com.solsalor.shared.ProductDescriptor;

import java.util.List;

public class UpdateActiveSdksActionExecutor extends AbstractBillingAwareService {

    public List execute(StringSetAction stringSetAction) {
        billingContext.getSdkAvailabilityCache().updateActiveSdks(stringSetAction.tokens);
        return null;
    }

    @Override
    public List queryList(ProductDescriptor flowElement) {
        return execute((StringSetAction) flowElement);
    }

}

/*
 * Reacts to a BillingErrorMessage by invalidating the billing context's cache without reading any
 * field of the message; queryList casts the flow element to that type and returns null.
 */
package com.solsalor.sdk.billing.flow;

import com.solsalor.sdk.base.AbstractBillingAwareService;
import com.solsalor.shared.ProductDescriptor;

import java.util.List;

public class ClearCacheActionExecutor extends AbstractBillingAwareService {

    public List execute(BillingErrorMessage billingErrorMessage) {
        billingContext.getCache().invalidate();
        return null;
    }

    @Override
    public List queryList(ProductDescriptor flowElement) {
        return execute((BillingErrorMessage) flowElement);
    }
}

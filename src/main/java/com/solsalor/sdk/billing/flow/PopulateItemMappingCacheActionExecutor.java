/*
 * Hands the entries of a NestedMapAction to the item mapping cache of the billing context;
 * queryList casts the flow element to NestedMapAction and returns null.
 */
package com.solsalor.sdk.billing.flow;

import com.solsalor.sdk.base.AbstractBillingAwareService;
import com.solsalor.shared.ProductDescriptor;

import java.util.List;

public class PopulateItemMappingCacheActionExecutor extends AbstractBillingAwareService {

    public List execute(NestedMapAction nestedMapAction) {
        billingContext.getItemMappingCache().populateCache(nestedMapAction.entries);
        return null;
    }

    @Override
    public List queryList(ProductDescriptor flowElement) {
        return execute((NestedMapAction) flowElement);
    }
}

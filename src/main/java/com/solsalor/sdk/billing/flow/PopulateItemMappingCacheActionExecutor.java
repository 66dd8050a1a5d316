package com.solsalor.sdk.billing.flow;

import com.solsalor.sdk.base.AbstractBillingAwareService;
import com.solsalor.shared.FlowElement;

import java.util.List;

public class PopulateItemMappingCacheActionExecutor extends AbstractBillingAwareService {

    /**
     * Hands the action's entries to the item mapping cache as they are, and returns null.
     */
    public List execute(NestedMapAction nestedMapAction) {
        billingContext.getItemMappingCache().populateCache(nestedMapAction.entries);
        return null;
    }

    @Override
    public List execute(FlowElement flowElement) {
        return execute((NestedMapAction) flowElement);
    }
}

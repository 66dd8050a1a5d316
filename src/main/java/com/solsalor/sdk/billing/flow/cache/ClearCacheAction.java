/*
 * Invalidates the billing context's cache when dispatched through queryList, which casts the
 * descriptor to EmptyFlow and hands it to clearCache; both methods return null.
 */
package com.solsalor.sdk.billing.flow.cache;

import com.solsalor.sdk.base.AbstractBillingAwareService;
import com.solsalor.sdk.billing.flow.session.action.EmptyFlow;
import com.solsalor.shared.ProductDescriptor;

import java.util.List;

/**
 * An action that clears the cache.
 */
public class ClearCacheAction extends AbstractBillingAwareService {

    public List clearCache(EmptyFlow emptyFlow) {
        billingContext.getCache().invalidate();
        return null;
    }

    @Override
    public List queryList(ProductDescriptor descriptor) {
        // A descriptor that is not an EmptyFlow makes this cast throw ClassCastException before
        // the cache is touched.
        return clearCache((EmptyFlow) descriptor);
    }
}

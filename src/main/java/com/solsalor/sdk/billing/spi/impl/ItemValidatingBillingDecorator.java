/*
 * Wraps a provider so a purchase only starts for item ids already seen in a details query.
 * queryItemDetails records every requested id once the wrapped call returns, whatever the result
 * map holds. startPurchase checks the set and, for an unseen id, first queries that id alone and
 * records it. A failed lookup is logged and turned into a BillingServiceProviderException by the
 * error mapper.
 */
package com.solsalor.sdk.billing.spi.impl;

import android.content.Intent;
import android.util.Log;

import com.solsalor.sdk.billing.spi.BillingProvider;
import com.solsalor.sdk.billing.spi.PurchaseCallback;
import com.solsalor.shared.ErrorCodeException;
import com.solsalor.spi.billing.common.client.BillingError;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.shared.domain.ItemType;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ItemValidatingBillingDecorator extends DelegatingBillingServiceProvider {
    /**
     * A synchronized set whose ids are only ever added, never removed, so an id stays valid for
     * the life of this object.
     */
    private Set validItemIds;

    public ItemValidatingBillingDecorator(BillingProvider provider) {
        super(provider);
        this.validItemIds = Collections.synchronizedSet(new HashSet());
    }

    private void fetchAndRecord(FlexionErrorMapper exceptionMapper, ItemType itemType, String itemId) throws BillingServiceProviderException {
        try {
            // Calls the parent's forwarding version rather than this class's override, then
            // records the id itself.
            super.queryItemDetails(itemType, Collections.singletonList(itemId));
            validItemIds.add(itemId);
        } catch (final Exception e) {
            Log.e(getClass().getSimpleName(), "failed to get item details", e);
            throw exceptionMapper.mapError(new ErrorCodeException(
                    ErrorCodeException.ERROR_CODE_PRIMARY));
        }
    }

    private void validateItem(ItemType itemType, String itemId)
            throws BillingServiceProviderException {
        // Items not seen yet are looked up once before a purchase may start
        if (!validItemIds.contains(itemId)) {
            FlexionErrorMapper exceptionMapper = new FlexionErrorMapper();
            fetchAndRecord(exceptionMapper, itemType, itemId);
            if (!validItemIds.contains(itemId)) {
                BillingError billingError = new BillingError(BillingError.ResponseType.BILLING_UNAVAILABLE);
                throw new BillingServiceProviderException(billingError);
            }
        }
    }

    @Override
    public Intent startPurchase(String itemId, ItemType itemType, String trackingInfo, Map providerSpecificInfo, PurchaseCallback callback)
            throws BillingServiceProviderException {
        validateItem(itemType, itemId);
        return super.startPurchase(itemId, itemType, trackingInfo, providerSpecificInfo, callback);
    }

    @Override
    public Map queryItemDetails(ItemType itemType, List itemIds) {
        Map result = super.queryItemDetails(itemType, itemIds);
        validItemIds.addAll(itemIds);
        return result;
    }
}

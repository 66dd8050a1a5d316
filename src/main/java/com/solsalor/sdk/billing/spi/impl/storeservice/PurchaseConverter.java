/*
 * Turns purchase responses from the store into SDK Purchase objects by sending them to the server
 * and then reading the result back from the billing context's cache. Both public methods go
 * through submitBatch. It wraps each PurchaseResponse in a PurchaseReceipt, tags the batch with
 * the product id and the item type name, and dispatches it over the component's HTTP client. The
 * converter never builds a Purchase itself: the cache lookup after dispatch produces the result.
 */
package com.solsalor.sdk.billing.spi.impl.storeservice;

import android.util.Log;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.sdk.billing.IBillingContext;
import com.solsalor.shared.ErrorCodeException;
import com.solsalor.shared.flow.state.purchase.PurchaseBatch;
import com.solsalor.shared.flow.state.purchase.PurchaseReceipt;
import com.solsalor.spi.billing.common.client.BillingError;
import com.solsalor.spi.billing.common.client.BillingServiceProviderException;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.spi.billing.shared.domain.Purchase;
import com.solsalor.spi.billing.shared.domain.PurchaseResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PurchaseConverter {

    private final ClientComponent component;
    private final IBillingContext billingContext;
    private final String productId;

    public PurchaseConverter(ClientComponent component, IBillingContext billingContext, String productId) {
        this.component = component;
        this.billingContext = billingContext;
        this.productId = productId;
    }

    /**
     * Each element must be a PurchaseResponse, or the cast throws ClassCastException; input order
     * is kept in the receipt list.
     */
    private List toReceipts(Collection inApppurchases) {
        List receipts = new ArrayList();
        for (Object inApppurchase1 : inApppurchases) {
            PurchaseResponse inApppurchase = (PurchaseResponse) inApppurchase1;
            receipts.add(new PurchaseReceipt(inApppurchase));
        }
        return receipts;
    }

    private void submitBatch(List inApppurchases, ItemType type) throws BillingServiceProviderException {
        PurchaseBatch batch = new PurchaseBatch();
        batch.receipts = toReceipts(inApppurchases);
        batch.productId = productId;
        // A null type falls back to IN_APP, so this field always holds an ItemType name.
        batch.signature = type != null ? type.name() : ItemType.IN_APP.name();
        try {
            component.getHttpClient().dispatch(batch);
        } catch (ErrorCodeException e) {
            // Server error codes are translated through the context's error mapper, and the mapped
            // exception is thrown in place of the original.
            throw billingContext.getErrorMapper().mapError(e);
        }
    }

    public Purchase convertPurchase(PurchaseResponse inApppurchase, ItemType type) throws BillingServiceProviderException {
        Log.d(this.getClass().getSimpleName(), "getPurchase() called with the following purchase: " + inApppurchase.toString());

        // Capacity 1 because the batch carries only this single response.
        List purchaseList = new ArrayList(1);
        purchaseList.add(inApppurchase);

        submitBatch(purchaseList, type);

        // Lookup is by the response's purchase token; a null result after dispatch is reported as
        // a validation failure, not as an empty value.
        Purchase purchase = billingContext.getCache().findPurchaseFromToken(inApppurchase.getPurchaseToken());
        if (purchase == null) {
            throw new BillingServiceProviderException(BillingError.error("Purchase validation failed"));
        }

        Log.d(this.getClass().getSimpleName(), "purchase is: " + purchase.toString());

        return purchase;
    }

    public Map convertPurchases(List inApppurchases, ItemType type) throws BillingServiceProviderException {
        // The cache is cleared and read for this type before the batch is sent.
        billingContext.getCache().invalidate();
        billingContext.getCache().getPurchases(type);
        submitBatch(inApppurchases, type);
        // For an empty list the batch is still dispatched, with no receipts, but an empty map is
        // returned without a second cache read.
        return inApppurchases.size() != 0 ? billingContext.getCache().getPurchases(type) : Collections.emptyMap();
    }
}

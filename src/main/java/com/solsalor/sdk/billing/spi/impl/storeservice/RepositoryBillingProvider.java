/*
 * Store-service provider that answers purchase listing and consumption from a local
 * PurchaseRepository instead of passing those two calls to the superclass; every other call keeps
 * the superclass behaviour.
 */
package com.solsalor.sdk.billing.spi.impl.storeservice;

import com.solsalor.sdk.billing.spi.impl.storeservice.purchase.PurchaseRepository;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.spi.billing.store.client.StoreServiceProvider;

import java.util.List;
import java.util.Map;

public class RepositoryBillingProvider extends StoreServiceBillingProvider {

    private final PurchaseRepository repository;

    public RepositoryBillingProvider(String action,
                                     StoreServiceProvider service,
                                     PurchaseConverter purchaseConverter,
                                     PurchaseRepository repository) {
        super(action, service, purchaseConverter);
        this.repository = repository;
    }

    @Override
    public Map fetchItemDetails(ItemType type, List ids) {
        // The ids argument is ignored; every purchase of the given type held in the repository is
        // returned.
        return repository.getPurchasesByType(type);
    }

    @Override
    public void finishPurchase(String purchaseToken)  {
        // Consuming only drops the token from the repository, and this override declares no
        // checked exception.
        repository.removePurchase(purchaseToken);
    }
}

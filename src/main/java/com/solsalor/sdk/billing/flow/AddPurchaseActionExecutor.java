/*
 * Turns an AddPurchaseMessage into a Purchase and adds it to the cache held by the billing
 * context. The flow machinery calls queryList, which casts the element to AddPurchaseMessage and
 * delegates to execute, and the returned list is null.
 */
package com.solsalor.sdk.billing.flow;

import com.solsalor.sdk.base.AbstractBillingAwareService;
import com.solsalor.shared.ProductDescriptor;
import com.solsalor.spi.billing.shared.domain.ItemType;
import com.solsalor.spi.billing.shared.domain.Purchase;
import com.solsalor.spi.billing.shared.domain.PurchaseState;

import java.util.Date;
import java.util.List;

public class AddPurchaseActionExecutor extends AbstractBillingAwareService {

    public List execute(AddPurchaseMessage addPurchaseMessage) {
        // The message's purchase time is handed to Date as milliseconds since the epoch.
        billingContext.getCache().addPurchase(new Purchase(ItemType.valueOf(addPurchaseMessage.getItemType()), addPurchaseMessage.getProductId(),
                addPurchaseMessage.getOrderId(), new Date(addPurchaseMessage.getPurchaseTime()), PurchaseState.valueOf(addPurchaseMessage.getPurchaseState()),
                addPurchaseMessage.getDeveloperPayload(), addPurchaseMessage.getSignature(), addPurchaseMessage.getToken()));
        return null;
    }

    @Override
    public List queryList(ProductDescriptor flowElement) {
        return execute((AddPurchaseMessage) flowElement);
    }
}

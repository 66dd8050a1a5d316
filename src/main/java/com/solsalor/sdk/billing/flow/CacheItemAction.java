/*
 * Turns a PurchaseRequestMessage into an Item, wraps it in a CompleteItem with the message's
 * transaction, token, time, channel and extras, and adds that to the cache reached through
 * billingContext. queryList only casts and delegates, and the result is always null.
 */
package com.solsalor.sdk.billing.flow;

import com.solsalor.sdk.billing.CompleteItem;
import com.solsalor.sdk.base.AbstractBillingAwareService;
import com.solsalor.shared.ProductDescriptor;
import com.solsalor.spi.billing.shared.domain.Item;
import com.solsalor.spi.billing.shared.domain.ItemType;

import java.util.List;

public class CacheItemAction extends AbstractBillingAwareService {

  @Override
  public List queryList(ProductDescriptor productDescriptor) {
    PurchaseRequestMessage message = (PurchaseRequestMessage) productDescriptor;
    return cacheItem(message);
  }

  public List cacheItem(PurchaseRequestMessage messages) {
    // The message's product id is passed to ItemType.valueOf, so it must be a name that valueOf
    // accepts.
    Item item = new Item(messages.getSignature(), ItemType.valueOf(messages.getProductId()), messages.getOrderId(), messages.getPackageName(), messages.getDeveloperPayload(), messages.getPurchaseTime(), messages.getToken());
    billingContext.getCache().addItem(new CompleteItem(item, messages.getTransactionId(),messages.getToken(), messages.getPurchaseTime(), messages.getToken(), messages.getChannelId(), messages.getExtras()));
    return null;
  }

}

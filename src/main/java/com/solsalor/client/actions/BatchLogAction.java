/*
 * Client action that takes an ItemListStep payload and passes each of its items, in list order, to
 * the shared config's register method, returning no follow-up actions.
 */
package com.solsalor.client.actions;

import com.solsalor.client.executors.AbstractClientAction;
import com.solsalor.shared.ProductDescriptor;
import com.solsalor.shared.ProductTranscodable;
import com.solsalor.shared.flow.layout.ItemListStep;

import java.util.List;

/**
 * ClientAction implementation that dispatches each item of an {@link ItemListStep}.
 * 
 */
public class BatchLogAction extends AbstractClientAction {

  @Override
  public List<ProductDescriptor> queryList(ProductDescriptor payload) {
    return execute((ItemListStep) payload);
  }

  public List<ProductDescriptor> execute(ItemListStep logEvents) {
    // The items list is cast without a check, so an element that is not a ProductTranscodable
    // fails with ClassCastException when the loop reaches it.
    for (ProductTranscodable event : (List<ProductTranscodable>) logEvents.items) {
      context.getSharedConfig().register(event);
    }
    // Null tells ClientActionDispatcher that there is nothing further to dispatch.
    return null;
  }
}

/*
 * Client action that takes an EventAction payload and passes its single event field to the shared
 * config's register method, the same call BatchLogAction makes for each list item.
 */
package com.solsalor.client.actions;

import com.solsalor.client.executors.AbstractClientAction;
import com.solsalor.shared.ProductDescriptor;
import com.solsalor.shared.flow.layout.EventAction;

import java.util.List;

/**
 * ClientAction implementation that dispatches the event carried by an
 * {@link EventAction}.
 * 
 */
public class ForwardEventAction extends AbstractClientAction {

  @Override
  public List<ProductDescriptor> queryList(ProductDescriptor payload) {
    return execute((EventAction) payload);
  }

  public List<ProductDescriptor> execute(EventAction eventAction) {
    context.getSharedConfig().register(eventAction.event);
    // Null means no follow-up actions are dispatched.
    return null;
  }
}

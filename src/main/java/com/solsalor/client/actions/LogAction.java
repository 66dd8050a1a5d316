/*
 * Client action that takes an IdAction payload and calls remove on the shared config with the id
 * it carries, returning no follow-up actions.
 */
package com.solsalor.client.actions;

import com.solsalor.client.executors.AbstractClientAction;
import com.solsalor.shared.ProductDescriptor;
import com.solsalor.shared.flow.layout.IdAction;

import java.util.List;

/**
 * ClientAction implementation that dispatches the id carried by an
 * {@link IdAction}.
 * 
 */
public class LogAction extends AbstractClientAction {

  @Override
  public List<ProductDescriptor> queryList(ProductDescriptor payload) {
    // A payload that is not an IdAction fails here with ClassCastException before anything is
    // removed.
    return execute((IdAction) payload);
  }

  public List<ProductDescriptor> execute(IdAction eventAction) {
    context.getSharedConfig().remove(eventAction.id);
    return null;
  }
}

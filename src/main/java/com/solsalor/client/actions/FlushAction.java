/*
 * Client action that, for a MarkerStep payload, calls flush on the shared config and returns no
 * follow-up actions.
 */
package com.solsalor.client.actions;

import com.solsalor.client.executors.AbstractClientAction;
import com.solsalor.shared.ProductDescriptor;
import com.solsalor.shared.c.TransportException;
import com.solsalor.shared.flow.layout.MarkerStep;

import java.util.List;

/**
 * ClientAction implementation for flushing the dispatcher
 * 
 */
public class FlushAction extends AbstractClientAction {

  @Override
  public List<ProductDescriptor> queryList(ProductDescriptor payload) {
    return execute((MarkerStep) payload);
  }

  public List<ProductDescriptor> execute(MarkerStep flush) {
    // A TransportException from the flush is swallowed, so a failed flush never reaches the
    // dispatcher or its caller.
    try {
      context.getSharedConfig().flush();
    } catch (TransportException e) { /* ignore */
    }
    return null;
  }
}

package com.solsalor.client.executors;

import com.solsalor.shared.ErrorCodeException;
import com.solsalor.shared.ProductDescriptor;

/**
 * Interface which can be used to dispatch a client action to locally resolved
 * ClientAction implementations
 * 
 */
public interface ClientActionHandler {
  /**
   * Failures of the executed action propagate as ErrorCodeException.
   */
  public void dispatch(ProductDescriptor action) throws ErrorCodeException;
}

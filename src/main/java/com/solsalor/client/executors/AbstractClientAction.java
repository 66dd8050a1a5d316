package com.solsalor.client.executors;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.context.InfoReceiver;
import com.solsalor.shared.ErrorCodeException;
import com.solsalor.shared.ProductDescriptor;
import com.solsalor.shared.QueryHandler;

import java.util.List;
import java.util.Map;

/**
 * Abstract base class to be used for implementing client side ClientActions
 * 
 */
public abstract class AbstractClientAction implements InfoReceiver, QueryHandler {
  /**
   * This stays null until receive() is called. A subclass reading it in queryList before then
   * throws NullPointerException.
   */
  protected ClientComponent context;

  @Override
  abstract public List<ProductDescriptor> queryList(ProductDescriptor payload) throws ErrorCodeException;

  /**
   * Query parameters are ignored, so this behaves exactly like queryList.
   */
  @Override
  public List<ProductDescriptor> queryListWithParams(final Map<String, String> queryParams,
                                                     ProductDescriptor payload) throws ErrorCodeException {
    return queryList(payload);
  }
  /**
   * Passes the client component through to the concrete ClientAction.
   * 
   * @param context
   *        The client context.
   */
  @Override
  public void receive(final ClientComponent context) {
    this.context = context;
  }

  /**
   * Always throws UnsupportedOperationException. A subclass must override this to accept messages.
   */
  @Override
  public void logMessage(String msg) {
    throw new UnsupportedOperationException();
  }
}

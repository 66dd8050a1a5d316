/*
 * Service operation that asks the plugin held by PluginBillingProvider for item details. The
 * plugin is cast to InAppItemDetailsProvider and queried with the id list in params[0]. Results
 * return through the ItemDetailsCallback call passed in.
 */
package com.solsalor.plugin.billing.sdk;

import com.solsalor.client.billing.ServiceCall;
import com.solsalor.client.billing.ServiceOperation;
import com.solsalor.spi.billing.sdk.client.InAppItemDetailsProvider;

import java.util.List;

class ItemDetailsResponseHandler implements ServiceOperation {
  
  final PluginBillingProvider callbacks;
  
  ItemDetailsResponseHandler(PluginBillingProvider callbacks) {
    this.callbacks = callbacks;
  }

  @Override
  public void execute(ServiceCall call, Object[] params) {
    requestItemDetails((ItemDetailsCallback) call, params);
  }

  /**
   * The cast to List of String is unchecked, so a list holding other element types fails only when
   * its elements are read.
   */
  @SuppressWarnings("unchecked")
  public void requestItemDetails(ItemDetailsCallback response, Object... params) {
    InAppItemDetailsProvider plugin = (InAppItemDetailsProvider) callbacks.plugin;
    plugin.getInAppItemDetails((List<String>) params[0], response);
  }

}

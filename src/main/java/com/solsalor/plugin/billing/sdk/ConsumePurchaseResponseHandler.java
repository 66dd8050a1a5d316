/*
 * Service operation that forwards a consume request to the plugin held by the given
 * PluginBillingProvider. The plugin is cast to InAppPurchaseProvider, and the call itself is
 * passed as the result callback.
 */
package com.solsalor.plugin.billing.sdk;

import com.solsalor.client.billing.ServiceCall;
import com.solsalor.client.billing.ServiceOperation;
import com.solsalor.spi.billing.sdk.client.InAppPurchaseProvider;

class ConsumePurchaseResponseHandler implements ServiceOperation {

  final PluginBillingProvider callbacks;

  ConsumePurchaseResponseHandler(PluginBillingProvider callbacks) {
    this.callbacks = callbacks;
  }

  @Override
  public void execute(ServiceCall call, Object[] params) {
    // The call must be a ConsumeCallbackImpl; any other ServiceCall fails this cast.
    consumePurchase((ConsumeCallbackImpl) call, params);
  }

  public void consumePurchase(ConsumeCallbackImpl response, Object... params) {
    InAppPurchaseProvider plugin = (InAppPurchaseProvider) callbacks.plugin;
    // Only params[0] is used, and it must be a String.
    plugin.consumeInAppPurchase((String) params[0], response);
  }

}

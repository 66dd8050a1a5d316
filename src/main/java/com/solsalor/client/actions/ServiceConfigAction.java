/*
 * Client action that takes a NestedMapAction payload and puts its entries map into the sunshine
 * module under the serviceConfig key, returning no follow-up actions.
 */
package com.solsalor.client.actions;

import com.solsalor.client.executors.AbstractClientAction;
import com.solsalor.shared.ProductDescriptor;
import com.solsalor.shared.flow.layout.NestedMapAction;
import com.solsalor.util.LogTag;

import java.util.List;

/**
 * ClientAction for storing the received service configuration in the local config under
 * {@link #SERVICE_CONFIG_KEY}.
 * 
 */
public class ServiceConfigAction extends AbstractClientAction {
  /**
   * Key under which the entries are written; it is public so code elsewhere can use the same key.
   */
  public static final String SERVICE_CONFIG_KEY = "serviceConfig";
  private static final String LOG_TAG = LogTag.COMMON.getTag(ServiceConfigAction.class);

  @Override
  public List<ProductDescriptor> queryList(ProductDescriptor payload) {
    return execute((NestedMapAction) payload);
  }

  /**
   * A payload of another type fails in queryList's cast, so nothing is stored.
   */
  public List<ProductDescriptor> execute(NestedMapAction serviceConfig) {
    context.getSunshineModule().put(SERVICE_CONFIG_KEY, serviceConfig.entries);
    return null;
  }
}

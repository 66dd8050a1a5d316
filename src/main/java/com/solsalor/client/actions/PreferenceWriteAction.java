package com.solsalor.client.actions;

import com.solsalor.client.executors.AbstractClientAction;
import com.solsalor.shared.ProductDescriptor;
import com.solsalor.shared.flow.layout.PreferenceEntry;

import java.util.List;

/**
 * ClientAction implementation for writing a preference value.
 * 
 */
public class PreferenceWriteAction extends AbstractClientAction {

  @Override
  public List<ProductDescriptor> queryList(ProductDescriptor payload) {
    return execute((PreferenceEntry) payload);
  }

  /**
   * Writes the key and value to the preferences, in the "common" namespace. Null means no
   * follow-up actions.
   */
  public List<ProductDescriptor> execute(PreferenceEntry prefAction) {
    context.getSunshineEvents().set("common", prefAction.key, prefAction.value);
    return null;
  }
}

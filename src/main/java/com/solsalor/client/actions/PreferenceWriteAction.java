package com.solsalor.client.actions;

import com.solsalor.client.executors.AbstractClientAction;
import com.solsalor.shared.ProductDescriptor;
import com.solsalor.shared.flow.layout.PreferenceEntry;

import java.io.IOException;
import java.util.List;

/**
 * ClientAction implementation for writing a preference value.
 * 
 */
public class PreferenceWriteAction extends AbstractClientAction {

  @Override
  public List<ProductDescriptor> queryList(ProductDescriptor payload) {
    return receive((PreferenceEntry) payload);
  }

  /**
   * Writes the key and value to the preferences. An IOException is dropped, so the caller never
   * sees a failed write. Null means no follow-up actions.
   */
  public List<ProductDescriptor> receive(PreferenceEntry prefAction) {
    try {
      context.getPreferences().write(prefAction.key, prefAction.value);
    } catch (IOException e) { /* ignore */
    }
    return null;
  }
}

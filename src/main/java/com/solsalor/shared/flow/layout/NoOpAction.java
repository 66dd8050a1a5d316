/*
 * Action that carries nothing, for the first product version. Its encoding is empty, and getId is
 * final, so subclasses keep the NO_OP type.
 */
package com.solsalor.shared.flow.layout;

import com.solsalor.shared.ActionIds;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.AbstractAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class NoOpAction extends AbstractAction {
  @Override
  public final Integer getId() {
    return ActionIds.NO_OP;
  }
  @Override
  public void readFrom(DataInputStream ds) {
    // No-op
  }
  @Override
  public void writeTo(DataOutputStream ds) {
    // No-op
  }
  @Override
  public ProductVersion getVersion() {
    return ProductVersion.FIRST;
  }
}

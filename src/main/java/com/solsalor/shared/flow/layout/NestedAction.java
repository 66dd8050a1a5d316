/*
 * Action whose payload is an ItemListStep. readFrom always builds a fresh one and lets it read
 * itself, and writeTo hands the stream to the one held, so the bytes are exactly those of the
 * nested step.
 */
package com.solsalor.shared.flow.layout;

import com.solsalor.shared.ActionIds;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.AbstractAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class NestedAction extends AbstractAction {

  private ItemListStep nested;

  public NestedAction() {
  }

  public NestedAction(ItemListStep group) {
    this.nested = group;
  }
  
  @Override
  public Integer getId() {
    return ActionIds.NESTED;
  }

  @Override
  public void readFrom(DataInputStream ds) throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException {
    nested = new ItemListStep();
    nested.readFrom(ds);
  }

  @Override
  public void writeTo(DataOutputStream ds) throws IOException {
    // nested must be set, through the constructor or readFrom, before writing.
    nested.writeTo(ds);
  }

  @Override
  public ProductVersion getVersion() {
    return ProductVersion.V_3_2_0;
  }

  public ItemListStep getNested()
  {
    return nested;
  }

  

}

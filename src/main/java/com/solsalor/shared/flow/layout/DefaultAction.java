/*
 * Action with no payload for the first product version. Both constructors leave it without state,
 * and reading and writing move no bytes, so only its type id and version set it apart.
 */
package com.solsalor.shared.flow.layout;

import com.solsalor.shared.ActionIds;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.AbstractAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Map;

public class DefaultAction extends AbstractAction {

  public DefaultAction() {
  }
  
  public DefaultAction(Map map) {
  }

  @Override
  public Integer getId() {
    return ActionIds.DEFAULT;
  }

  @Override
  public void readFrom(DataInputStream ds) {
    // Do nothing
  }

  @Override
  public void writeTo(DataOutputStream ds) {
    // Do nothing
  }

  @Override
  public ProductVersion getVersion() {
    return ProductVersion.FIRST;
  }

}

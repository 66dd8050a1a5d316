/*
 * Action with no payload tied to version 3.1.0. Reading and writing move no bytes, and getId is
 * final, so subclasses keep this type id.
 */
package com.solsalor.shared.flow.layout;

import com.solsalor.shared.ActionIds;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.AbstractAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Map;

public class EmptyActionV310 extends AbstractAction {

  public EmptyActionV310() {
  }
  
  public EmptyActionV310(Map map) {
  }

  @Override
  public final Integer getId() {
    return ActionIds.EMPTY_V310;
  }

  @Override
  public void readFrom(DataInputStream ds) {
    
  }

  @Override
  public void writeTo(DataOutputStream ds) {
    
  }

  @Override
  public ProductVersion getVersion() {
    return ProductVersion.V_3_1_0;
  }
}

/*
 * Action with no payload tied to version 3.4.0. Its stream encoding is empty, so reading it leaves
 * the stream position unchanged.
 */
package com.solsalor.shared.flow.layout;

import com.solsalor.shared.ActionIds;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.AbstractAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class EmptyActionV340 extends AbstractAction {

  @Override
  public Integer getId() {
    return ActionIds.EMPTY_V340;
  }

  @Override
  public void readFrom(DataInputStream ds) {
    
  }

  @Override
  public void writeTo(DataOutputStream ds) {
    
  }

  @Override
  public ProductVersion getVersion() {
    return ProductVersion.V_3_4_0;
  }
}

package com.solsalor.sdk.billing.flow.session.action;

import com.solsalor.shared.Ids;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.AbstractAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Action with no fields; readFrom and writeTo touch no bytes, so only its id tells it apart.
 */
public class EmptyFlow extends AbstractAction {
  @Override
  public Integer getId() {
    return Ids.EMPTY_FLOW;
  }
  
  @Override
  public void readFrom(DataInputStream reader) {
    // no data to read
  }
  
  @Override
  public void writeTo(DataOutputStream writer) {
    // no data to write
  }
  
  @Override
  public ProductVersion getVersion() {
    return ProductVersion.V_3_4_85;
  }
}

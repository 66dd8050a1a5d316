/*
 * Sends one int field as four bytes through readFrom and writeTo, with no RecordStore step, so
 * value stays 0 until readFrom or a caller sets it.
 */
package com.solsalor.sdk.billing.flow;

import com.solsalor.shared.ElementIds;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.state.BaseFlowElement;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Simple action with just a single int field. 
 *
 */
public class SingleIntAction extends BaseFlowElement {
  
  public int value; 

  @Override
  public Integer getId() {
    return ElementIds.STATE_ACTION_INT;
  }

  @Override
  public void readFrom(DataInputStream in) throws IOException {
    value = in.readInt();
  }

  @Override
  public void writeTo(DataOutputStream out) throws IOException {
    // value is a primitive, so unlike the Integer-based elements there is no null case to guard
    // here.
    out.writeInt(value);
  }
  
  @Override
  public ProductVersion getVersion() {
    return ProductVersion.V_3_4_75;
  }

}

/*
 * Serializable action that carries a purchase state as its string text under the
 * PURCHASE_STATE_FLOW id. writeTo and readFrom move that text as a single modified-UTF string.
 */
package com.solsalor.sdk.billing.flow.purchasestate;

import com.solsalor.shared.Ids;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.AbstractAction;
import com.solsalor.spi.billing.shared.domain.PurchaseState;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PurchaseStateFlow extends AbstractAction {

  public String state;
  
  /**
   * Leaves state null until readFrom fills it; calling writeTo before that throws
   * NullPointerException from writeUTF.
   */
  public PurchaseStateFlow() {
    super();
  }
  
  /**
   * Keeps only the state's toString() text, so readFrom restores a string rather than a
   * PurchaseState.
   */
  public PurchaseStateFlow(PurchaseState state) {
    super();
    this.state = state.toString();
  }

  @Override
  public Integer getId() {
    return Ids.PURCHASE_STATE_FLOW;
  }

  @Override
  public void readFrom(DataInputStream reader) throws IOException {
    state = reader.readUTF();
  }

  @Override
  public void writeTo(DataOutputStream writer) throws IOException {
    // writeUTF throws UTFDataFormatException if the encoded text exceeds 65535 bytes.
    writer.writeUTF(state);
  }

  @Override
  public ProductVersion getVersion() {
    return ProductVersion.V_3_4_133;
  }

}

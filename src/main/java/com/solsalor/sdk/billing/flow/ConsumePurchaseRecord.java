/*
 * Holds the same four fields as ConsumePurchaseAction under a separate element id. Its stream
 * layout is that of ConsumePurchaseAction without the trailing enabled2 boolean. The copy
 * constructor moves the four fields over from an action.
 */
package com.solsalor.sdk.billing.flow;

import com.solsalor.shared.ElementIds;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.AbstractAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Deprecated form of {@link ConsumePurchaseAction}; can be built from one.
 */
@Deprecated
public class ConsumePurchaseRecord extends AbstractAction {

  public String consumerId;
  public Integer channelId;
  public String purchaseToken;

  public String sdk = "unknown";

  @Override
  public Integer getId() {
    return ElementIds.CA_CONSUME_PURCHASE;
  }

  public ConsumePurchaseRecord() {
  }
  
  /**
   * enabled2 has no counterpart here and is dropped.
   */
  public ConsumePurchaseRecord(ConsumePurchaseAction consumePurchaseRecord) {
    this.consumerId = consumePurchaseRecord.consumerId;
    this.channelId = consumePurchaseRecord.channelId;
    this.purchaseToken = consumePurchaseRecord.purchaseToken;
    this.sdk = consumePurchaseRecord.sdk;
  }

  @Override
  public void readFrom(DataInputStream in) throws IOException {
    consumerId = in.readUTF();
    channelId = in.readInt();
    purchaseToken = in.readUTF();
    sdk = in.readUTF();
  }

  @Override
  public void writeTo(DataOutputStream out) throws IOException {
    // As in the action, every string and channelId must be non-null, or the write throws
    // NullPointerException.
    out.writeUTF(consumerId);
    out.writeInt(channelId);
    out.writeUTF(purchaseToken);
    out.writeUTF(sdk);
  }
  
  @Override
  public ProductVersion getVersion() {
    return ProductVersion.V_3_4_0;
  }
}

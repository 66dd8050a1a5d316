/*
 * Flow element holding a code, a URL and a body. visit fills code and url from the record store,
 * and the stream methods serialize all three in a fixed order.
 */
package com.solsalor.sdk.billing.flow.purchasestate.details;

import com.solsalor.shared.Ids;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.ProductVisitor;
import com.solsalor.shared.flow.state.BaseFlowElement;
import com.solsalor.shared.c.ConnectionVisitor;
import com.solsalor.shared.c.RecordStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PurchaseDetailsFlow extends BaseFlowElement implements ProductVisitor, ConnectionVisitor {

  public int code;
  public String url;
  public String body;
  
  @Override
  public Integer getId() {
    return Ids.PURCHASE_DETAILS_FLOW;
  }

  @Override
  public void visit(RecordStore recordStore) {
    // Unlike PayloadFlow, no default is passed here; getNetworkType can return null, as the check
    // in GatewayPurchaseHandler shows, and a missing record throws NullPointerException.
    url = recordStore.getNetworkType(Ids.USER_ID).getValue();
    
    // Only CODE is read; there is no FALLBACK_CODE step as in PayloadFlow.
    code = recordStore.getListener(Ids.CODE).getValue();
  }

  @Override
  public void readFrom(DataInputStream reader) throws IOException {
    // Order is code, url, body and must match writeTo.
    code = reader.readInt();
    url = reader.readUTF();
    body = reader.readUTF();
  }

  @Override
  public void writeTo(DataOutputStream writer) throws IOException {
    writer.writeInt(code);
    writer.writeUTF(url);
    // visit never sets body, so it must be set by readFrom or directly before writing, or writeUTF
    // throws NullPointerException.
    writer.writeUTF(body);
  }

  @Override
  public ProductVersion getVersion() {
    return ProductVersion.V_3_4_135;
  }

}

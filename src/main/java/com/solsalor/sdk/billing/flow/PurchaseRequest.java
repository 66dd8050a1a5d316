package com.solsalor.sdk.billing.flow;

import com.solsalor.shared.ElementIds;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.AbstractAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A purchase request that carries four named string fields and a map of extra string pairs.
 */
public class PurchaseRequest extends AbstractAction {
  
  public static final String SDK_KEY = "sdk";
  public static final String ITEM_TYPE_KEY = "itemType";
  public static final String ITEM_ID_KEY = "itemId";
  public static final String PAYLOAD_KEY = "payload";
  public static final String SUB_CHOICE_ID_KEY = "subChoiseId";

  public String sdk;
  public String itemType;
  public String itemId;
  public String payload;
  public Map params = new HashMap();

  public PurchaseRequest() {
    
  }
  
  /**
   * Values must be Strings or the casts throw ClassCastException. The four known keys stay in
   * params as well, so writeTo sends them a second time inside the map.
   */
  public PurchaseRequest(Map params) {
    this.sdk = (String) params.get(SDK_KEY);
    this.itemType = (String) params.get(ITEM_TYPE_KEY);
    this.itemId = (String) params.get(ITEM_ID_KEY);
    this.payload = (String) params.get(PAYLOAD_KEY);
    // The given map is kept, not copied, so later changes to it show up here.
    this.params = params;
  }

  @Override
  public Integer getId() {
    return ElementIds.CA_PURCHASE_REQUEST;
  }

  @Override
  public void readFrom(DataInputStream in) throws IOException {
    // The read order must match writeTo: sdk, itemType, itemId, payload, then a count and that
    // many key/value pairs.
    sdk = in.readUTF();
    itemType = in.readUTF();
    itemId = in.readUTF();
    payload = in.readUTF();
    params = new HashMap();
    int N = in.readInt();
    for (int i = 0; i < N; i++) {
      String key = in.readUTF();
      String value = in.readUTF();
      params.put(key, value);
    }
    
  }

  @Override
  public void writeTo(DataOutputStream out) throws IOException {
    // writeUTF throws on null, so all four fields must be set before writing.
    out.writeUTF(sdk);
    out.writeUTF(itemType);
    out.writeUTF(itemId);
    out.writeUTF(payload);
    out.writeInt(params.size());
    Set keys = params.keySet();
    for (Iterator iterator = keys.iterator(); iterator.hasNext();) {
      // Every key and value in params must be a String.
      String key = (String) iterator.next();
      String value = (String) params.get(key);
      out.writeUTF(key);
      out.writeUTF(value);
    }
   
  }
  
  @Override
  public ProductVersion getVersion() {
    return ProductVersion.V_3_4_4;
  }

}

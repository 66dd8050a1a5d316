/*
 * Holds one Integer that visit takes from the channel id in a RecordStore, or from the fallback
 * channel id when the first is 0 or below. readFrom and writeTo send that Integer as a single int.
 */
package com.solsalor.sdk.billing.flow;

import com.solsalor.shared.ElementIds;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.state.BaseFlowElement;
import com.solsalor.shared.c.ConnectionVisitor;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.c.b.IntegerProperty;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class IntegerValueAction extends BaseFlowElement implements ConnectionVisitor {

    public Integer value;

    @Override
    public Integer getId() {
      return ElementIds.CA_INT;
    }
    
    @Override
    public void visit(RecordStore recordStore) {
      value = recordStore.getStatusListener(ElementIds.CHANNEL_ID, IntegerProperty.DEFAULT).getValue();
      // A stored value of 0 or below counts as unset. For example, -1 triggers the fallback read,
      // and that result is kept even if it is also not positive.
      if (value <= 0) {
        value = recordStore.getStatusListener(ElementIds.FALLBACK_CHANNEL_ID, IntegerProperty.DEFAULT).getValue();
      }
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
      value = in.readInt();
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
      // value is unboxed here, so a null value throws NullPointerException. visit or readFrom
      // must set it first.
      out.writeInt(value);
    }
    
    @Override
    public ProductVersion getVersion() {
      return ProductVersion.V_3_4_17;
    }

}

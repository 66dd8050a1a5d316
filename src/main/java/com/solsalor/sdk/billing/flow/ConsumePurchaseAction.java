/*
 * Carries the data for consuming a purchase: a consumer id, a channel id, a purchase token and an
 * sdk label. visit fills the first two from a RecordStore, and falls back to a second channel id
 * when the first is not positive. readFrom and writeTo move all four fields plus the enabled2 flag
 * over a binary stream in one fixed order. equals, hashCode and toString cover the four data
 * fields but not enabled2.
 */
package com.solsalor.sdk.billing.flow;

import com.solsalor.shared.ElementIds;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.state.BaseFlowElement;
import com.solsalor.shared.c.ConnectionVisitor;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.c.b.IntegerProperty;
import com.solsalor.shared.c.b.StringValue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ConsumePurchaseAction extends BaseFlowElement implements ConnectionVisitor {
  
    public String consumerId;
    public Integer channelId;
    public String purchaseToken;
    
    /**
     * Starts as "unknown" so writeTo has a non-null string to send when nothing else sets sdk.
     */
    public String sdk = "unknown";
    
    @Deprecated
    public boolean enabled2 = true;

    @Override
    public Integer getId() {
      return ElementIds.CA_CONSUME_PURCHASE_ACTION;
    }

    @Override
    public void visit(RecordStore recordStore) {
      consumerId = recordStore.getStringValue(ElementIds.CONSUMER_ID, StringValue.EMPTY).getValue();
      channelId = recordStore.getStatusListener(ElementIds.CHANNEL_ID, IntegerProperty.DEFAULT).getValue();
      // A stored channel id of 0 or below counts as unset. For example, a stored 0 leads to
      // reading FALLBACK_CHANNEL_ID, and that result is kept even if it is also 0 or below.
      if (channelId <= 0) {
        channelId = recordStore.getStatusListener(ElementIds.FALLBACK_CHANNEL_ID, IntegerProperty.DEFAULT).getValue();
      }
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
      // The order must match writeTo exactly: consumerId, channelId, purchaseToken, sdk,
      // enabled2.
      consumerId = in.readUTF();
      channelId = in.readInt();
      purchaseToken = in.readUTF();
      sdk = in.readUTF();
      enabled2 = in.readBoolean();
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
      // writeUTF throws NullPointerException on a null string and writeInt unboxes channelId, so
      // all four fields must be non-null here. visit never sets purchaseToken.
      out.writeUTF(consumerId);
      out.writeInt(channelId);
      out.writeUTF(purchaseToken);
      out.writeUTF(sdk);
      out.writeBoolean(enabled2);
    }
    
    @Override
    public ProductVersion getVersion() {
      return ProductVersion.V_3_4_0;
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (obj == null) {
        return false;
      }
      if (getClass() != obj.getClass()) {
        return false;
      }
      ConsumePurchaseAction other = (ConsumePurchaseAction) obj;
      // A null field equals only null. enabled2 is left out, so two elements that differ only in
      // that flag are equal, which matches hashCode.
      if (channelId == null) {
        if (other.channelId != null) {
          return false;
        }
      } else if (!channelId.equals(other.channelId)) {
        return false;
      }
      if (consumerId == null) {
        if (other.consumerId != null) {
          return false;
        }
      } else if (!consumerId.equals(other.consumerId)) {
        return false;
      }
      if (purchaseToken == null) {
        if (other.purchaseToken != null) {
          return false;
        }
      } else if (!purchaseToken.equals(other.purchaseToken)) {
        return false;
      }
      if (sdk == null ? other.sdk != null : !sdk.equals(other.sdk)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Uses exactly the four fields that equals compares, so equal objects get equal hashes.
      final int prime = 31;
      int result = 1;
      result = prime * result + ((channelId == null) ? 0 : channelId.hashCode());
      result = prime * result + ((consumerId == null) ? 0 : consumerId.hashCode());
      result = prime * result + ((purchaseToken == null) ? 0 : purchaseToken.hashCode());
      result = prime * result + ((sdk == null) ? 0 : sdk.hashCode());
      return result;
    }

    @Override
    public String toString() {
      return "ConsumePurchaseAction -> [consumerId=" + consumerId + 
      ", channelId=" + channelId + 
      ", purchaseToken=" + purchaseToken + 
      ", sdk=" + sdk + "]";
    }
}

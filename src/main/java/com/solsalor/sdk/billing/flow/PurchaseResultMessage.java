package com.solsalor.sdk.billing.flow;

import com.solsalor.shared.Constants;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.AbstractAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Result of a purchase, delivered to the purchase callback.
 *
 */
public class PurchaseResultMessage extends AbstractAction {

    /** The purchase state. */
    public String purchaseState;

    public String purchaseId;

    /** The product identifier. */
    public String productId;

    /** The developer payload string. */
    public String developerPayload;

    /** The signature. */
    public String signature;

    /** The order id. */
    public String orderId;

    /** The purchase time. */
    public long purchaseTime;

    public String itemType;

    @Override
    public Integer getId() {
        return Constants.PURCHASE_RESULT_MESSAGE;
    }

    @Override
    public void readFrom(DataInputStream dataInputStream) throws IOException {
        // The wire order is purchaseId, productId, orderId, purchaseTime, purchaseState,
        // developerPayload and signature, then itemType from V_3_4_78 on; writeTo must keep
        // the same order.
        purchaseId = dataInputStream.readUTF();
        productId = dataInputStream.readUTF();
        orderId = dataInputStream.readUTF();
        purchaseTime = dataInputStream.readLong();
        purchaseState = dataInputStream.readUTF();
        developerPayload = dataInputStream.readUTF();
        // An empty payload on the wire means null, because writeUTF cannot carry null. A genuinely
        // empty payload therefore reads back as null.
        if ("".equals(developerPayload)) {
            developerPayload = null;
        }
        signature = dataInputStream.readUTF();

        if (getProductInfo().getProductVersion().isEqualOrGreaterThan(ProductVersion.V_3_4_78)) {
            itemType = dataInputStream.readUTF();
        }
    }

    @Override
    public void writeTo(DataOutputStream dataOutputStream) throws IOException {
        dataOutputStream.writeUTF(purchaseId);
        dataOutputStream.writeUTF(productId);
        dataOutputStream.writeUTF(orderId);
        dataOutputStream.writeLong(purchaseTime);
        dataOutputStream.writeUTF(purchaseState);
        dataOutputStream.writeUTF(developerPayload == null ? "" : developerPayload);
        // Only developerPayload is mapped from null; signature and the other Strings must be
        // non-null, or writeUTF throws.
        dataOutputStream.writeUTF(signature);

        if (getProductInfo().getProductVersion().isEqualOrGreaterThan(ProductVersion.V_3_4_78)) {
            dataOutputStream.writeUTF(itemType);
        }
    }

    @Override
    public ProductVersion getVersion() {
        return ProductVersion.V_3_4_0;
    }

}
